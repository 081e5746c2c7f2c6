package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event received when a user has been removed from a conversation.
 */
@Serializable
data class RemovedFromConversationEvent(
    val type: String,
    val timestamp: String? = null,
    @SerialName("conversation_id")
    val conversationId: String
)
