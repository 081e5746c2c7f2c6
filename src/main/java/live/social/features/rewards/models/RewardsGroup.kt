package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Group of earned rewards with their count and total points.
 */
@Serializable
data class RewardsGroup(
    val count: Int,
    @SerialName("total_points") val totalPoints: Int,
    val rewards: List<UserAchievement>
)
