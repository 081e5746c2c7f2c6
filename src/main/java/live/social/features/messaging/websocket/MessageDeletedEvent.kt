package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message deleted event
 */
@Serializable
data class MessageDeletedEvent(
    val type: String = "message_deleted",
    val timestamp: String,
    @SerialName("message_id") val messageId: String,
    @SerialName("conversation_id") val conversationId: String,
)
