package live.vync.core.outbox.database

import androidx.room.Entity

/** Durable record of one staged file belonging to a send. */
@Entity(
    tableName = "outbox_file",
    primaryKeys = ["sendId", "index"],
)
/**
 * The key is (sendId, index), so each index appears once per send; a repeated index fails the
 * whole enqueue.
 */
public data class OutboxFileEntity(
    public val sendId: String,
    public val index: Int,
    public val stagedPath: String,
    public val fileType: String,
    public val contentType: String,
    public val displayName: String,
    public val bytesTotal: Long,
    public val assetId: String?,
    public val key: String?,
    /** The CDN download URL. */
    public val cdnUrl: String?,
)
