package app.rewards.model

/** The week leaderboard's rows are [LeaderboardEntry] rows. */
typealias LeaderboardEntry2 = LeaderboardEntry
