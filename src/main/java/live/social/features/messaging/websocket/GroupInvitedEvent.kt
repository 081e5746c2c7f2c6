package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * WebSocket event for an invitation to a group conversation. [invitedBy] is optional.
 */
@Serializable
data class GroupInvitedEvent(
    val type: String,
    val timestamp: String? = null,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("invited_by") val invitedBy: String? = null
)
