/*
 * JSON reply to an achievement claim, carrying a message and points_earned.
 */
package live.vync.features.rewards.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimRewardResponse(
    val message: String,
    @SerialName("points_earned") val pointsEarned: Int
)
