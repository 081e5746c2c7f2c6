/*
 * Decodes token, url and room_name from JSON; each missing key leaves its field null.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LivekitInfoResponse(
    val token: String? = null,
    val url: String? = null,
    @SerialName("room_name") val roomName: String? = null
)
