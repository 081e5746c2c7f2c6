package live.vync.features.rewards.repository

import live.social.features.rewards.models.ResultsWrapper
import live.social.features.rewards.models.UserRewardInventoryDto
import retrofit2.Response

/**
 * Suspend wrapper that fetches the user's boosts and perks when invoked.
 */
internal class MyBoostsFlowResult(
    private val repository: RewardsRepository
) {
    /**
     * The Response comes back unwrapped, so status and a null body are the caller's to handle.
     */
    suspend operator fun invoke(): Response<ResultsWrapper<UserRewardInventoryDto>> =
        repository.rewardsApi.getMyBoostsAndPerks()
}
