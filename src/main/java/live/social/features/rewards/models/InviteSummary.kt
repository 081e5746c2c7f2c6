/*
 * Holds one user's invite data, decoded from JSON by kotlinx.serialization: code, share link,
 * joined and points totals, cap figures and the invited people.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a missing key makes decoding fail.
 */
@Serializable
data class InviteSummary(
    val code: String,
    @SerialName("share_link") val shareLink: String,
    @SerialName("joined_count") val joinedCount: Int,
    @SerialName("points_earned") val pointsEarned: Int,
    val cap: Int,
    @SerialName("cap_used") val capUsed: Int,
    @SerialName("inviter_points") val inviterPoints: Int,
    @SerialName("joiner_points") val joinerPoints: Int,
    val people: List<InvitedPerson>,
)
