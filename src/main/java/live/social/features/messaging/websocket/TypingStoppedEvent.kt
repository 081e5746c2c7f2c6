package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Typing stopped event
 */
@Serializable
data class TypingStoppedEvent(
    val type: String = "typing_stopped",
    val timestamp: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    @SerialName("is_typing") val isTyping: Boolean = false
)
