/*
 * Wraps a single ClaimedReferral read from the required JSON field referral.
 */
package live.social.features.rewards.models

import kotlinx.serialization.Serializable

@Serializable
data class ClaimInviteResponse(
    val referral: ClaimedReferral,
)
