package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message updated (edited) event DTO.
 */
@Serializable
data class MessageUpdatedEvent(
    val type: String = "message_updated",
    val timestamp: String,
    @SerialName("message_id") val messageId: String,
    @SerialName("conversation_id") val conversationId: String,
    val content: String? = null,
    @SerialName("edited_at") val editedAt: String,
)
