/*
 * Serializable request payload mapping userId and lengthS to the snake_case JSON keys user_id and
 * length_s.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InviteBody(
    @SerialName("user_id") val userId: String,
    @SerialName("length_s") val lengthS: Int,
)
