package live.vync.features.rewards.repository

import live.social.features.rewards.models.Leaderboard
import retrofit2.Response

/**
 * Suspend wrapper that fetches the leaderboard for the given period when invoked.
 */
internal class LeaderboardFlowResult(
    private val repository: RewardsRepository,
    private val period: String
) {
    /**
     * The period string goes to the API as given, unchecked here.
     */
    suspend operator fun invoke(): Response<List<Leaderboard>> =
        repository.rewardsApi.getLeaderboard(period)
}
