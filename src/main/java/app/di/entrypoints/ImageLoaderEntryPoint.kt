package app.di.entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager

/**
 * Hilt entry point on the singleton component: the livestream mini-player, for the livestream route.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImageLoaderEntryPoint {
    fun livestreamMiniPlayerManager(): LivestreamMiniPlayerManager
}
