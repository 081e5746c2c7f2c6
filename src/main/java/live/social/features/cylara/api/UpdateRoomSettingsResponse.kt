package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response body of a room settings update. Every field except [id] is optional.
 */
@Serializable
data class UpdateRoomSettingsResponse(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    val title: String? = null,
    val status: String? = null,
    val settings: RoomSettings? = null,
    @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean? = null,
)
