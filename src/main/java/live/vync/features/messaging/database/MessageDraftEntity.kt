/*
 * Holds one user's unsent text for a conversation, plus an optional reply target.
 */
package live.vync.features.messaging.database

data class MessageDraftEntity(
    val ownerUserId: String,
    val conversationId: String,
    val text: String,
    val replyToMessageId: String? = null,
    val updatedAt: Long
)
