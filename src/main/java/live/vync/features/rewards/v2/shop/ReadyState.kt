package live.vync.features.rewards.v2.shop

import app.rewards.model.InventoryItem

/** Loaded bought list: the active inventory items in the order they were delivered. */
data class Ready(val items: ArrayList<InventoryItem>) : ShopState
