package live.vync.features.video.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.home.video.VideoPlayerPool

/** Hilt entry point for the video screen. */
@EntryPoint @InstallIn(SingletonComponent::class)
interface VideoScreenEntryPoint {
    fun videoPlayerPool(): VideoPlayerPool
}
