/*
 * Holds the integer point and achievement totals that kotlinx.serialization reads from snake_case
 * JSON keys.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are required Int values without defaults, so decoding fails if any key is
 * missing.
 */
@Serializable
data class RewardsSummaryInfo(
    @SerialName("total_available_points")
    val totalAvailablePoints: Int,
    
    @SerialName("profile_total_points")
    val profileTotalPoints: Int,
    
    @SerialName("total_earned_points")
    val totalEarnedPoints: Int,
    
    @SerialName("total_achievements")
    val totalAchievements: Int
)
