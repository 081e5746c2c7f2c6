/*
 * Holds a serializable group of locked rewards, with a count and a point total.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding JSON that lacks any of these keys fails.
 */
@Serializable
data class LockedRewardsGroup(
    val count: Int,
    @SerialName("total_points") val totalPoints: Int,
    val rewards: List<Achievement>
)
