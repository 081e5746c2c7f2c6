/*
 * Models a room-creation JSON reply; only id must be present, and snake_case keys map through
 * SerialName.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent flags default to a public room that is not live.
 */
@Serializable
data class CreateRoomResponse(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    val name: String? = null,
    val description: String? = null,
    @SerialName("is_public") val isPublic: Boolean = true,
    @SerialName("is_live") val isLive: Boolean = false,
    @SerialName("host_id") val hostId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
 
)
