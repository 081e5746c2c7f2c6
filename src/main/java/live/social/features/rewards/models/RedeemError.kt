/*
 * Turns the error code string returned by the redeem endpoint into a closed set of error objects,
 * so callers can handle every case with an exhaustive when.
 */
package live.social.features.rewards.models

/**
 * Error codes the redeem endpoint can return.
 */
sealed class RedeemError {
    data object InsufficientBalance : RedeemError()
    data object RewardUnavailable : RedeemError()
    data object MaxRedemptionsReached : RedeemError()
    data object AuraColorRequired : RedeemError()
    data object SoldOut : RedeemError()
    data object RewardNotFound : RedeemError()
    data class Unknown(val code: String? = null, val message: String? = null) : RedeemError()

    companion object {
        /**
         * Codes must match exactly and are case-sensitive. Null or any unlisted code becomes
         * Unknown, which keeps the raw code and message. For example, "SOLD_OUT" yields
         * Unknown("SOLD_OUT", message).
         */
        fun fromCode(code: String?, message: String? = null): RedeemError = when (code) {
            "insufficient_balance" -> InsufficientBalance
            "reward_unavailable" -> RewardUnavailable
            "max_redemptions_reached" -> MaxRedemptionsReached
            "aura_color_required" -> AuraColorRequired
            "sold_out" -> SoldOut
            "reward_not_found" -> RewardNotFound
            else -> Unknown(code, message)
        }
    }
}
