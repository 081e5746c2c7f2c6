/*
 * Declares another empty Hilt entry point installed in the singleton component.
 */
package live.vync.features.home.components

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface FeedViewEntryPoint
