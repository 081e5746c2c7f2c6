package live.social.features.rewards.models

/**
 * Result of a successful redemption, with the balance left after it.
 */
data class RedeemResult(
    val redemption: UserRewardInventoryDto,
    val balanceAfter: Int,
)
