/*
 * Serializable request body for creating a room, with Kotlin properties mapped to wire keys.
 */
package live.social.features.livestream.api

import live.social.features.cylara.api.RoomSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type and cohostsCanKick must be given; the other fields default to null, and two properties
 * take snake_case keys through SerialName.
 */
@Serializable
data class CreateRoomRequest(
    val type: String,
    @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean,
    val title: String? = null,
    val name: String? = null,
    val description: String? = null,
    val settings: RoomSettings? = null,
    val community: String? = null,
    @SerialName("is_panel") val isPanel: Boolean? = null,
)
