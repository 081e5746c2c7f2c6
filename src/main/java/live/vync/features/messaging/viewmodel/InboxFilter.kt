package live.vync.features.messaging.viewmodel

/**
 * The inbox's filter chips, in the order they are shown: all conversations, unread ones, and
 * those with mentions.
 */
enum class InboxFilter {
    ALL,
    UNREAD,
    MENTIONS,
}
