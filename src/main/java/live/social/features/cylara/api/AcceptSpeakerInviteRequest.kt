package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for accepting a speaker invite in a room. */
@Serializable
data class AcceptSpeakerInviteRequest(
    @SerialName("room_id") val roomId: String,
)
