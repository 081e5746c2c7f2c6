package live.vync.features.rewards.v2

import app.rewards.model.InventoryItem

/** the purchase cleared — the new balance and the granted item. */
data class Bought(
    val balance: Int,
    val item: InventoryItem,
) : RewardsRefusal
