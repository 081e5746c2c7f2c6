/*
 * Drives the shop's buy sheet on the ShopViewModel given as `this$0`: `$kind` 0 opens the sheet
 * for an item code, and any other value picks an aura color on it. Each path stages
 * `pendingPurchaseId` before writing ShopReadyState. It reuses an unsettled purchase's key for the
 * same item and color, or draws a fresh UUID.
 */
package live.vync.features.rewards.v2.shop

import kotlinx.coroutines.flow.update
import app.rewards.model.AuraColor
import app.rewards.model.ItemCode
import app.rewards.model.ShopItemCategory
import java.util.UUID

class ShopBuySheetAction(
    private val `this$0`: ShopViewModel,
    private val `$kind`: Int
) : (String) -> Unit {

    private fun openBuySheet(code: String) {
        val state = `this$0`.state.value as? ShopReadyState
        // No sheet opens while the shop is loading, while a purchase is in flight, or when the
        // shop carries a buy block.
        if (state == null || state.buying || state.shop.buyBlock != null) {
            return
        }
        val item = state.shop.items.firstOrNull { shopItem -> shopItem.rawCode == code } ?: return
        if (item.code == ItemCode.UNKNOWN || item.locked) {
            return
        }
        // An owned permanent item cannot be bought again; owned items of other kinds still open
        // the sheet.
        if (item.owned != null && item.lasts == ShopItemCategory.PERMANENT) {
            return
        }
        // A ring re-tap must stage that exact color's idempotency key.
        val ringColor = item.owned?.auraColor
            ?.takeIf { item.code == ItemCode.AURA_RING && it != AuraColor.UNKNOWN }
        // Keys pair rawCode with the color code, or with null when no ring color applies.
        val staged = `this$0`.unsettledPurchases[item.rawCode to ringColor?.code]
        `this$0`.pendingPurchaseId = staged?.key ?: UUID.randomUUID().toString()
        `this$0`.state.value = state.copy(sheet = BuySheetState(item, ringColor, null, null))
    }

    private fun pickAuraColor(code: String) {
        val color = AuraColor.findStatus(code).takeIf { it != AuraColor.UNKNOWN } ?: return
        val ready = `this$0`.state.value as? ShopReadyState ?: return
        val before = ready.sheet ?: return
        if (ready.buying) {
            return
        }
        if (before.auraColor != color) {
            // The color differs from the last request: stage its key.
            val staged = `this$0`.unsettledPurchases[before.item.rawCode to color.code]
            `this$0`.pendingPurchaseId = staged?.key ?: UUID.randomUUID().toString()
        }
        // The update checks the sheet and `buying` again, because state may have changed since the
        // read above.
        `this$0`.state.update { state ->
            val current = state as? ShopReadyState ?: return@update state
            val sheet = current.sheet ?: return@update state
            if (current.buying) {
                state
            } else {
                current.copy(sheet = sheet.copy(auraColor = color, refusal = null, failureMessage = null))
            }
        }
    }

    override fun invoke(code: String) {
        when (`$kind`) {
            0 -> openBuySheet(code)
            else -> pickAuraColor(code)
        }
    }
}
