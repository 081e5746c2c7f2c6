package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Backend Observer token response shape.
 *
 * Backend returns:
 *   { url, room_name, token, identity, room: { title } }
 */
@Serializable
data class ObserverTokenResponse(
    val url: String? = null,
    @SerialName("room_name") val roomName: String? = null,
    val token: String,
    val identity: String? = null,
    val room: ObserverRoom? = null,
)
