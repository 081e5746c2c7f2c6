package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Typing started event received when a user starts typing.
 */
@Serializable
data class TypingStartedEvent(
    val type: String = "typing_started",
    val timestamp: String,
    @SerialName("conversation_id")
    val conversationId: String,
    @SerialName("user_id")
    val userId: String,
    val username: String? = null,
    @SerialName("is_typing")
    val isTyping: Boolean = true
)
