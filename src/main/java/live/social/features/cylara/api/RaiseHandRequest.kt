/*
 * Serializable body carrying one room ID. roomId has no default, so decoding requires room_id.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaiseHandRequest(
    @SerialName("room_id") val roomId: String,
)
