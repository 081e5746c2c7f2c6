package live.vync.core.outbox.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Durable record of one queued send. */
@Entity(tableName = "outbox_send")
public data class OutboxSendEntity(
    @PrimaryKey
    public val id: String,
    public val ownerUserId: String,
    public val kind: OutboxChannel,
    public val target: String,
    public val payloadJson: String,
    public val state: OutboxSendState,
    public val attempt: Int,
    public val lastError: String?,
    public val createdAt: Long,
)
