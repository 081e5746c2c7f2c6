package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for adding a participant to a room. */
@Serializable
data class AddParticipantRequest(
    @SerialName("room_id") val roomId: String,
    @SerialName("is_muted") val isMuted: Boolean = false,
)
