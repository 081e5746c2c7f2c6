/*
 * Serializable record of whether a user is typing in a conversation, with snake_case JSON keys and
 * an optional start-time string.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TypingIndicator(
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("is_typing") val isTyping: Boolean,
    @SerialName("started_at") val startedAt: String? = null
)
