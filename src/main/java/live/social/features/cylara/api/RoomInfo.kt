/*
 * Holds two optional room identifiers, read from the JSON keys id and room_id; either one defaults
 * to null when its key is absent.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomInfo(
    val id: String? = null,
    @SerialName("room_id")
    val roomId: String? = null,
)
