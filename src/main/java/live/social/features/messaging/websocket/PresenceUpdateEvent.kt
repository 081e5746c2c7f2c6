package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Presence update event
 */
@Serializable
data class PresenceUpdateEvent(
    val type: String = "presence_update",
    val timestamp: String,
    @SerialName("user_id") val userId: String,
    @SerialName("is_online") val isOnline: Boolean,
)
