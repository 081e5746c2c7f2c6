/*
 * Same shape as InviteBody, but keyed by room_id instead of user_id.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InviteHostBody(
    @SerialName("room_id") val roomId: String,
    @SerialName("length_s") val lengthS: Int,
)
