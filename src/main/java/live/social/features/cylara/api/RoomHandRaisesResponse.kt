/*
 * Decodes a count and a list of hand raises; a missing count becomes 0 and a missing hand_raises
 * becomes an empty list, never null.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoomHandRaisesResponse(
    val count: Int = 0,
    @SerialName("hand_raises") val handRaises: List<HandRaiseResponse> = emptyList(),
)
