package app.rewards.model

/** The viewer's standing. `rank` may be null. */
data class LeaderboardMe(val rank: Int?, val points: Int, val pointsToNext10: Int?)
