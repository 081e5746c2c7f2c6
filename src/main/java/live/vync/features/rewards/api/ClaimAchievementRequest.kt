/*
 * JSON body naming the achievement to claim, sent as achievement_id.
 */
package live.vync.features.rewards.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimAchievementRequest(
@SerialName("achievement_id") val achievementId: String
)
