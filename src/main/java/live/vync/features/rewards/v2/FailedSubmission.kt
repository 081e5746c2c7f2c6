package live.vync.features.rewards.v2

import live.vync.core.network.ApiError2

/** the submission failed with an api error. */
data class FailedSubmission(val error: ApiError2) : ShopRefusal {
    /**
     * replaces the generated toString, so output reads Failed, not FailedSubmission, for this
     * type.
     */
    override fun toString() = "Failed(error=$error)"
}
