package live.vync.features.rewards.repository

import live.social.features.rewards.models.UserRewardInventoryDto
import retrofit2.Response

/**
 * Suspend wrapper that runs the given inventory call when invoked.
 */
internal class MutateInventoryResult(
    private val call: suspend () -> Response<UserRewardInventoryDto>
) {
    /**
     * Each invocation runs call again and returns its Response unchecked.
     */
    suspend operator fun invoke(): Response<UserRewardInventoryDto> = call()
}
