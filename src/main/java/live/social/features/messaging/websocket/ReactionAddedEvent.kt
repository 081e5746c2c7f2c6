package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reaction added event
 */
@Serializable
data class ReactionAddedEvent(
    val type: String = "reaction_added",
    val timestamp: String,
    @SerialName("message_id") val messageId: String,
    @SerialName("user_id") val userId: String,
    val emoji: String,
    @SerialName("created_at") val createdAt: String? = null,
)
