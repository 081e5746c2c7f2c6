package live.vync.features.video.components

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.home.video.VideoPlayerPool

/**
 * The player pool the feed players report their qualities to; installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoFeedEntryPoint {
    fun videoPlayerPool(): VideoPlayerPool
}
