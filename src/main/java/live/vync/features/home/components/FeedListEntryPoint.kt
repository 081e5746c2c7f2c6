package live.vync.features.home.components

import dagger.hilt.EntryPoint
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.video.VideoPlayerPool
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point on the singleton component: what the feed list reads outside injection.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeedListEntryPoint {
    fun videoPlayerPool(): VideoPlayerPool

    fun feedViewTracker(): FeedViewTracker

    fun feedRepository(): FeedRepository
}
