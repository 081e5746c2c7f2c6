/*
 * Hilt entry point on the application-level component, letting code that is not itself injected
 * obtain the ProfileRepository binding.
 */
package live.vync.features.video.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.profile.repository.ProfileRepository

/**
 * Hilt entry point.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoScreenProfileEntryPoint {
    fun profileRepository(): ProfileRepository
}
