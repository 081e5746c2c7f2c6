package live.vync.features.rewards.v2

import live.vync.features.rewards.v2.api.PromotionRequest
import app.rewards.model.PromotionApp

/**
 * submits a promotion request for [draft] with [note] to the rewards api.
 */
internal class SubmitPromotionResult(
    private val repository: RewardsV2Repository,
    private val draft: PromotionApp,
    private val note: String,
) {
    /**
     * only draft.id is sent with note; no other field of draft reaches the request.
     */
    suspend fun invoke() = repository.api.submitPromotion(PromotionRequest(draft.id, note))
}
