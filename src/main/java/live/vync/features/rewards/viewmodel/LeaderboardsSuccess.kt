/*
 * Rewards view state for loaded leaderboards, plus a nullable selected leaderboard id; toString
 * labels it Success.
 */
package live.vync.features.rewards.viewmodel

import live.social.features.rewards.models.Leaderboard

data class LeaderboardsSuccess(
    val leaderboards: List<Leaderboard>,
    val selectedLeaderboardId: String?,
) : RewardsViewState() {
    override fun toString(): String =
        "Success(leaderboards=$leaderboards, selectedLeaderboardId=$selectedLeaderboardId)"
}
