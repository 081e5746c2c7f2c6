package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reaction removed event
 */
@Serializable
data class ReactionRemovedEvent(
    val type: String = "reaction_removed",
    val timestamp: String,
    @SerialName("message_id") val messageId: String,
    @SerialName("user_id") val userId: String,
    val emoji: String,
)
