package live.vync.features.notifications

/**
 * Pure matching logic for notification tags. No Android dependencies.
 */
object NotificationTags {

    /**
     * Returns true if [sbnTag] belongs to the conversation identified by [conversationId].
     *
     * Accepted forms:
     *   - bare id:     tag == conversationId
     *   - prefixed id: tag == "conv:$conversationId"
     *
     * Never matches a null or blank tag, or a blank conversationId.
     */
    fun matchesConversation(sbnTag: String?, conversationId: String): Boolean {
        val tag = sbnTag ?: return false
        if (tag.isBlank()) return false
        if (conversationId.isBlank()) return false
        // Comparison is exact. Tag "conv:abc" matches id "abc", but tag "abc" never matches id
        // "conv:abc".
        return tag == conversationId || tag == "conv:$conversationId"
    }
}
