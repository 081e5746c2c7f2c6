/*
 * Holds one ranked leaderboard row: its rank, the user shown, and their points.
 */
package app.rewards.model

data class LeaderboardEntry(val rank: Int, val user: LeaderboardUser, val points: Int)
