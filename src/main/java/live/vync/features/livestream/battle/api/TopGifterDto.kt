/*
 * Decodes a gifter entry from JSON, where user_id, username and points must be present or decoding
 * fails.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * avatar defaults to null, so it may be left out of the JSON.
 */
@Serializable
data class TopGifterDto(
    @SerialName("user_id") val userId: String,
    @SerialName("username") val username: String,
    @SerialName("points") val points: Int,@SerialName("avatar")   val avatar: String? = null,
)
