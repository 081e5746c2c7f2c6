package live.vync.features.rewards.v2

import live.vync.features.rewards.v2.api.UploadUrlRequest

/**
 * fetches an upload url for [key] from the rewards api.
 */
internal class PromotionUploadUrlResult(
    private val repository: RewardsV2Repository,
    private val key: String,
) {
    /**
     * each invoke builds a new request from key and returns the api result unchanged.
     */
    suspend fun invoke() = repository.api.promotionUploadUrl(UploadUrlRequest(key))
}
