package live.vync.features.rewards.v2.shop

import app.rewards.model.AuraColor
import app.rewards.model.ShopItem
import live.vync.features.rewards.v2.PurchaseRefusal

// The open buy-confirmation sheet. Picking a color fills `auraColor` and clears
// `refusal` and `failureMessage`.
data class BuySheetState(
    val item: ShopItem,
    val auraColor: AuraColor?,
    val refusal: PurchaseRefusal?,
    val failureMessage: Int?,
)
