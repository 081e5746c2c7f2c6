/*
 * Declares a Hilt entry point in the singleton component, exposing no accessors.
 */
package live.vync.features.rewards.v2.share

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ShareReporterEntryPoint
