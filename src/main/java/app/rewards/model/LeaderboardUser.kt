/*
 * Identifies a leaderboard user by id and username; full name and avatar URL may be null.
 */
package app.rewards.model

data class LeaderboardUser(
    val id: String,
    val username: String,
    val fullName: String?,
    val avatarUrl: String?,
)
