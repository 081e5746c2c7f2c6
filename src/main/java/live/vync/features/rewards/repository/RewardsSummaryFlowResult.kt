package live.vync.features.rewards.repository

import live.social.features.rewards.models.RewardsSummary
import retrofit2.Response

/**
 * Suspend wrapper that fetches the rewards summary when invoked.
 */
internal class RewardsSummaryFlowResult(
    private val repository: RewardsRepository
) {
    /**
     * HTTP errors are not converted here; the raw Response is returned.
     */
    suspend operator fun invoke(): Response<RewardsSummary> =
        repository.rewardsApi.getRewardsSummary()
}
