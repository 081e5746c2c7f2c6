package live.vync.features.rewards.v2

import live.vync.core.network.ApiError2

/** the purchase failed with an api error. */
data class FailedPurchase(val error: ApiError2) : RewardsRefusal {
    /**
     * replaces the generated toString, so output reads Failed, not FailedPurchase, for this type.
     */
    override fun toString() = "Failed(error=$error)"
}
