package live.vync.features.messaging.background

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hands the chat screens the singleton [ChatBackgroundStore]. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BackgroundEntryPoint {
    fun chatBackgroundStore(): ChatBackgroundStore
}
