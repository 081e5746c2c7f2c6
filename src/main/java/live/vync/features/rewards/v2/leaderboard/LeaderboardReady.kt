/*
 * Holds a loaded leaderboard: podium entries, remaining entries, an optional me entry and the
 * resetsAt string, with a Ready-labelled toString.
 */
package live.vync.features.rewards.v2.leaderboard

import app.rewards.model.LeaderboardEntry
import app.rewards.model.LeaderboardMe

data class LeaderboardReady(
    val podium: List<LeaderboardEntry>,
    val rest: List<LeaderboardEntry>,
    val me: LeaderboardMe?,
    val resetsAt: String,
) : LeaderboardUiState {
    override fun toString(): String =
        "Ready(podium=$podium, rest=$rest, me=$me, resetsAt=$resetsAt)"
}
