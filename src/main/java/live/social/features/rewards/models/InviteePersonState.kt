/*
 * Lists an invitee's possible states.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InviteePersonState {
    @SerialName("pending") PENDING,
    @SerialName("qualified") QUALIFIED,
    @SerialName("reversed") REVERSED,
    /**
     * Has no SerialName and is InvitedPerson's default state.
     */
    UNKNOWN,
}
