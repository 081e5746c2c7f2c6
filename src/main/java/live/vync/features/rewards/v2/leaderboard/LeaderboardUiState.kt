package live.vync.features.rewards.v2.leaderboard

/** What the weekly leaderboard screen shows: loading, an error, or the standings ([LeaderboardReady]). */
sealed interface LeaderboardUiState

/** The standings are loading. */
data object LeaderboardLoading : LeaderboardUiState

/** The standings couldn't be loaded. */
data object LeaderboardError : LeaderboardUiState
