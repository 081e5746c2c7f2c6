package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Read receipt event for messages in a conversation.
 */
@Serializable
data class ReadReceiptEvent(
    val type: String = "read_receipt",
    val timestamp: String,
    @SerialName("conversation_id")
    val conversationId: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("message_ids")
    val messageIds: List<String>,
    @SerialName("read_at")
    val readAt: String
)
