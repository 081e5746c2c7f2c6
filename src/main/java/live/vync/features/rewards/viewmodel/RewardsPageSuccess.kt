/*
 * Rewards state for one loaded page of leaderboard entries, with hasMore and a nullable paging
 * cursor.
 */
package live.vync.features.rewards.viewmodel

import live.social.features.rewards.models.LeaderboardEntry

data class RewardsPageSuccess(
    val entries: List<LeaderboardEntry>,
    val hasMore: Boolean,
    val cursor: String?,
) : RewardsState() {
    override fun toString(): String = "Success(entries=$entries, hasMore=$hasMore, cursor=$cursor)"
}
