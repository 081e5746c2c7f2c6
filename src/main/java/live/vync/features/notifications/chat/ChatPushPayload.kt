package live.vync.features.notifications.chat

/**
 * Parsed, immutable view of a push for a chat message.
 */
internal data class ChatPushPayload(
    val conversationId: String,
    val messageId: String,
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val isGroup: Boolean,
    val conversationName: String?,
    val conversationIcon: String?,
    val sentAt: Long,
    val messageType: String,
    val imageUrl: String?,
    val body: String,
) {
    /**
     * The message line to display. In group chats a leading "senderName: "
     * prefix is stripped; only a genuine full prefix ("Alice: ...") is removed,
     * so a message that merely starts with a similar word ("Alicewalk") is kept.
     */
    val displayBody: String
        get() {
            val prefix = "$senderName: "
            // An empty senderName would make the prefix a bare ": ", so the check keeps such
            // bodies whole. In a group, "Alice: hi" shows "hi"; direct chats never strip.
            return if (isGroup && senderName.isNotEmpty() && body.startsWith(prefix)) body.removePrefix(prefix) else body
        }

    companion object {
        val messageTypes: Set<String> = setOf("new_message", "room_message")
    }
}
