package live.vync.features.messaging.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Message Reaction Entity - Room database entity for message reactions
 */
@Entity(tableName = "message_reactions", primaryKeys = ["id", "ownerUserId"], indices = [Index("ownerUserId")])
data class MessageReactionEntity(
    val id: String,
    val ownerUserId: String,  // User ID that owns this cache row
    val messageId: String,    // Foreign key to messages.id (logical, not enforced in Room)
    @ColumnInfo(name = "userId")
    val userId: String,
    @ColumnInfo(name = "reactionType")
    val reactionType: String,
    @ColumnInfo(name = "createdAt")
    val createdAt: String
)
