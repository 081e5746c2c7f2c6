/*
 * Declares accessors that Hilt implements for SingletonComponent, so code that is not itself
 * injected can still reach these objects once it has obtained the entry point from the
 * application's component. Each method returns whatever binding that component's graph provides
 * for its type. Adding a method here needs a matching binding in that graph, or Hilt's code
 * generation fails.
 */
package app.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.config.RemoteConfigService
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.home.video.SingleYouTubePlayer
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.profile.repository.ProfileRepository

/**
 * Hilt entry point installed in the singleton component: the room screens' singletons.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SingletonEntryPoint {
    fun cylaRaManager(): CylaRaManager

    fun cylaRaRepository(): CylaRaRepository

    fun profileRepository(): ProfileRepository

    fun livestreamMiniPlayerManager(): LivestreamMiniPlayerManager

    fun galvatoClient(): VyncGalvatoClient

    fun ludoApi(): LudoApi

    fun remoteConfigService(): RemoteConfigService

    fun singleYouTubePlayer(): SingleYouTubePlayer
}
