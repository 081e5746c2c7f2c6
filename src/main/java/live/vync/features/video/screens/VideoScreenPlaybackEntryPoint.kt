/*
 * Hilt entry point on the application-level component, letting code that is not itself injected
 * obtain the VideoPlaybackManager binding.
 */
package live.vync.features.video.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.core.media.service.VideoPlaybackManager

/**
 * Hilt entry point.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoScreenPlaybackEntryPoint {
    fun videoPlaybackManager(): VideoPlaybackManager
}
