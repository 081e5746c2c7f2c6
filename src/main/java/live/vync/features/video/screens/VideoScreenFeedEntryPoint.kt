/*
 * Hilt entry point on the application-level component, letting code that is not itself injected
 * obtain the FeedRepository binding.
 */
package live.vync.features.video.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.home.repository.FeedRepository

/**
 * Hilt entry point.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoScreenFeedEntryPoint {
    fun feedRepository(): FeedRepository
}
