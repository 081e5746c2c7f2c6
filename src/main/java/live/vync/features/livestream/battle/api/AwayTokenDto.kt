/*
 * Response of the away-token call: a url, room name, token and identity, plus an optional
 * expires_at string.
 */
package live.vync.features.livestream.battle.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AwayTokenDto(
    val url: String,
    @SerialName("room_name") val roomName: String,
    val token: String,
    val identity: String,
    @SerialName("expires_at") val expiresAt: String? = null,
)
