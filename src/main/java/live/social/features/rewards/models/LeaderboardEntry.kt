/*
 * One decoded leaderboard row; the previous_rank and recorded_at keys fill the camelCase fields
 * and decode as null when absent.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

@Serializable
data class LeaderboardEntry(
    val rank: Int,
    val user: User,
    val score: Int,
    @SerialName("previous_rank") val previousRank: Int? = null,
    @SerialName("recorded_at") val recordedAt: String? = null,
)
