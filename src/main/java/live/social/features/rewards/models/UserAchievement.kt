/*
 * Models one earned achievement record, decoded by kotlinx.serialization with snake_case JSON keys
 * mapped to fields.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The earned time is kept as unparsed text.
 */
@Serializable
data class UserAchievement(
    val id: String,
    val achievement: Achievement,
    @SerialName("points_earned") val pointsEarned: Int,
    @SerialName("is_claimed") val isClaimed: Boolean,
    @SerialName("earned_at") val earnedAt: String
)
