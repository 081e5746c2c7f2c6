package live.vync.core.outbox.database

/** What a queued send goes out as: a chat message or a feed post; the DAO stores it by name. */
enum class OutboxChannel {
    CHAT,
    FEED,
}
