package live.vync.features.messaging.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Read Receipt Entity - Room database entity for message read receipts.
 */
@Entity(
    tableName = "read_receipts",
    foreignKeys = [
        ForeignKey(
            entity = MessageEntity::class,
            parentColumns = ["id"],
            childColumns = ["messageId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("ownerUserId"), Index("messageId")]
)
/**
 * Deleting a message row deletes its receipts through the cascade, and a receipt's messageId must
 * name an existing messages row when inserted.
 */
data class ReadReceiptEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val ownerUserId: String,  // User ID that owns this cache row
    val messageId: String,    // Foreign key to messages.id
    val userId: String,       // User who read the message
    val readAt: String
)
