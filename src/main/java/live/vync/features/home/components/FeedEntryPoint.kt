package live.vync.features.home.components

import dagger.hilt.EntryPoint
import live.vync.features.home.video.SingleFeedPlayer
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point on the singleton component: the feed's shared video player.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeedEntryPoint {
    fun singleFeedPlayer(): SingleFeedPlayer
}
