package descriptor

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.core.database.OwnerScope
import live.vync.features.messaging.database.VoicePlaybackStateDao

/** Hands a voice message bubble where it keeps how far each account has listened. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VoiceMessageEntryPoint {
    fun voicePlaybackStateDao(): VoicePlaybackStateDao
    fun ownerScope(): OwnerScope
}
