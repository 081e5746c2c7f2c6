package live.vync.features.rewards.repository

import live.social.features.rewards.models.PageNumberPage
import live.social.features.rewards.models.RewardItemDto
import retrofit2.Response

/**
 * Suspend wrapper that runs the given catalog API call when invoked.
 */
internal class CatalogFlowResult(
    private val apiCall: suspend () -> Response<PageNumberPage<RewardItemDto>>
) {
    /**
     * Each invocation runs apiCall again, so repeated calls repeat the request.
     */
    suspend operator fun invoke(): Response<PageNumberPage<RewardItemDto>> = apiCall()
}
