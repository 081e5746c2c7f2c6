package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event received when a room's policy has been updated.
 */
@Serializable
data class RoomPolicyEvent(
    val type: String,
    val timestamp: String? = null,
    @SerialName("conversation_id")
    val conversationId: String
)
