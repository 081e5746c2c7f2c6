/*
 * Request body inviting one user to speak in a room.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both ids are required and are sent under the keys room_id and user_id.
 */
@Serializable
data class SpeakerInviteRequest(
    @SerialName("room_id") val roomId: String,
    @SerialName("user_id") val userId: String,
)
