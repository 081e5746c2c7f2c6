/*
 * Request body for creating a room, serialized with kotlinx.serialization; only cohostsCanKick is
 * given a snake_case key.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply type and cohostsCanKick, while the other fields default to null.
 */
@Serializable
data class CreateRoomRequest(
    val type: String,
    @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean,
    val title: String? = null,
    val name: String? = null,
    val description: String? = null,
    val settings: RoomSettings? = null,
)
