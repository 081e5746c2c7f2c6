package app.rewards.model

// ── Shop ──────────────────────────────────────────────────────────────────

/** One shop catalog item with pricing and ownership. */
data class ShopItem(
    val code: ItemCode,
    val rawCode: String,
    val price: Int,
    val lasts: ShopItemCategory,
    /** Null when not owned. */
    val owned: InventoryItem?,
    /** Unlock conditions, or null. */
    val conditions: List<BadgeCondition>?,
    val locked: Boolean,
)
