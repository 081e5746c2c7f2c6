package live.vync.features.messaging.database

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * Message Reaction Entity - Room database entity for message reactions
 */
data class MessageReactionEntity(
    @PrimaryKey val id: String,
    val ownerUserId: String,  // User ID that owns this cache row
    val messageId: String,    // Foreign key to messages.id (logical, not enforced in Room)
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "reaction_type")
    val reactionType: String,
    @ColumnInfo(name = "created_at")
    val createdAt: String
)
