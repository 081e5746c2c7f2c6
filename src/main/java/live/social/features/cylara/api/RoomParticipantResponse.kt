package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One participant of a room as the participants endpoint lists it. A non-null left_at marks one
 * who has left; device_info carries the user metadata used when user is absent.
 */
@Serializable
data class RoomParticipantResponse(
    val id: String,
    val user: ParticipantUserInfo? = null,
    val role: String? = null,
    @SerialName("is_muted") val isMuted: Boolean? = null,
    @SerialName("left_at") val leftAt: String? = null,
    @SerialName("has_raised_hand") val hasRaisedHand: Boolean? = null,
    @SerialName("hand_raise_id") val handRaiseId: String? = null,
    @SerialName("device_info") val deviceInfo: ParticipantDeviceInfo? = null,
)
