/*
 * Models a LiveKit connection reply in which any field may be absent.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so an empty JSON object still decodes.
 */
@Serializable
data class LivekitInfoResponse(
    val token: String? = null,
    val url: String? = null,
    @SerialName("room_name") val roomName: String? = null,
    val rtmp: RtmpInfo? = null,
    val whip: WhipInfo? = null
)
