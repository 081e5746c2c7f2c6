/*
 * Describes one invited person inside an invite summary.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only state may be absent; it then decodes as UNKNOWN.
 */
@Serializable
data class InvitedPerson(
    val username: String,
    @SerialName("full_name") val fullName: String,
    @SerialName("avatar_url") val avatarUrl: String?,
    val state: InviteePersonState = InviteePersonState.UNKNOWN,
    val points: Int,
)
