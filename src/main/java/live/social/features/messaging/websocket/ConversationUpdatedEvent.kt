/*
 * Holds a serializable conversation update received over the websocket. The conversation id and
 * timestamp are required, while the unread count, last message data and request state default to
 * null when missing.
 */
package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConversationUpdatedEvent(
    val type: String = "conversation_updated",
    val timestamp: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("unread_count") val unreadCount: Int? = null,
    @SerialName("last_message_at") val lastMessageAt: String? = null,
    @SerialName("last_message") val lastMessage: LastMessagePayload? = null,
    @SerialName("request_state") val requestState: String? = null
)
