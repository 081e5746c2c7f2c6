package live.vync.features.rewards.v2.shop

import app.rewards.model.Shop

// The shop is loaded. `sheet` is the open buy-confirmation sheet, or null.
data class ShopReadyState(
    val shop: Shop,
    val sheet: BuySheetState?,
    val buying: Boolean,
    val notice: ShopMessage?,
) : ShopState {
    /**
     * Prints as Ready; the sheet and the notice print through their own toString.
     */
    override fun toString(): String =
        "Ready(shop=$shop, sheet=$sheet, buying=$buying, notice=$notice)"
}
