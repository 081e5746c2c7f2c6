package live.vync.core.outbox

import live.vync.core.outbox.database.OutboxFileEntity
import live.vync.core.outbox.database.OutboxSendEntity

/** Posts a send of one kind once its files carry their CDN URLs; true when it went out. */
interface OutboxPoster {
    suspend fun post(item: OutboxSendEntity, files: List<OutboxFileEntity>): Boolean
}
