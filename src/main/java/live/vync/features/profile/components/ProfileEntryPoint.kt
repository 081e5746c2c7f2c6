/*
 * Hilt entry point installed in the singleton component; it declares no accessor methods.
 */
package live.vync.features.profile.components

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProfileEntryPoint
