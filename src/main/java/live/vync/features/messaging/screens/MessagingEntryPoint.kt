package live.vync.features.messaging.screens

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.features.messaging.repository.MessagingRepository

/**
 * Installed in the singleton component: the messaging repository for screens outside messaging (a profile's Message
 * opens the direct chat it finds or makes).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MessagingEntryPoint {
    fun messagingRepository(): MessagingRepository
}
