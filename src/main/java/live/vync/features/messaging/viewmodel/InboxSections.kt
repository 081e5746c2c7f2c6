package live.vync.features.messaging.viewmodel

/**
 * Pinned, community and recent conversations are held as three separate lists.
 */
data class InboxSections(
    val pinned: List<ConversationItem>,
    val communities: List<ConversationItem>,
    val recent: List<ConversationItem>
)
