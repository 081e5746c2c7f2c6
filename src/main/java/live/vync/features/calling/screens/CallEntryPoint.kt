package live.vync.features.calling.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.features.calling.api.CallingApi
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.profile.repository.ProfileRepository

/**
 * Hilt entry point on the singleton component for the call screen.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CallEntryPoint {
    fun callingApi(): CallingApi

    fun galvatoClient(): VyncGalvatoClient

    /** The signed-in user's cached profile (`getCachedUserProfile`), which ProfileRepository holds. */
    fun authRepository(): ProfileRepository

    fun messagingApi(): MessagingApi
}
