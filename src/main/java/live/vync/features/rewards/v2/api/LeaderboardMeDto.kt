package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The current user's own standing on the weekly leaderboard; rank is null when unranked. */
@Serializable
data class LeaderboardMeDto(
    val rank: Int? = null,
    val points: Int = 0,
    @SerialName("points_to_next_10") val pointsToNext10: Int? = null,
)
