/*
 * Holds one week's leaderboard: the top entries, plus the viewer's standing, which may be null.
 */
package app.rewards.model

data class WeekLeaderboard(
    val weekStart: String,
    val resetsAt: String,
    val top: ArrayList<LeaderboardEntry>,
    val me: LeaderboardMe?,
)
