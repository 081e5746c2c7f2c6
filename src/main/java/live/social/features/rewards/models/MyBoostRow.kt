package live.social.features.rewards.models

/**
 * One row in the My Boosts list: the inventory item, the section it
 * belongs in and the pill shown on it.
 */
data class MyBoostRow(
    val item: UserRewardInventoryDto,
    val section: MyBoostSection,
    val pill: MyBoostPill,
)
