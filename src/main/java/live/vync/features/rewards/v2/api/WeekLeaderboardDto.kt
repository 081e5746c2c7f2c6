/*
 * Serializable leaderboard payload for one week, mapping week_start and resets_at keys; each field
 * has a default, so absent keys still decode.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeekLeaderboardDto(
    @SerialName("week_start") val weekStart: String = "",
    @SerialName("resets_at") val resetsAt: String = "",
    val top: List<LeaderboardEntryDto> = emptyList(),
    val me: LeaderboardMeDto? = null,
)
