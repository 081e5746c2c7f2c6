package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A claimed referral: the invitee's [state] (defaults to [InviteePersonState.UNKNOWN] when
 * absent) and the code that was used.
 */
@Serializable
data class ClaimedReferral(
    val state: InviteePersonState = InviteePersonState.UNKNOWN,
    @SerialName("code_used") val codeUsed: String
)
