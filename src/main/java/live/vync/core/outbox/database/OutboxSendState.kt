package live.vync.core.outbox.database

/** Where a queued post or message stands; the DAO stores it by name. */
enum class OutboxSendState {
    QUEUED,
    UPLOADING,
    POSTING,
    SENT,
    FAILED,
}
