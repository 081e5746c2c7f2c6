package live.vync.features.messaging.database

import androidx.room.Entity

/**
 * Per-owner voice playback state keyed (ownerUserId, messageId).
 */
@Entity(tableName = "voice_playback_state", primaryKeys = ["ownerUserId", "messageId"])
data class VoicePlaybackStateEntity(
    val messageId: String,
    val ownerUserId: String,
    val playedFully: Boolean = false,
    val lastPositionSeconds: Int = 0
)
