/*
 * Forwards every purchase the billing manager emits to the balance listener while collection runs.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.State
import live.social.VyncApplication
import live.vync.features.livestream.gift.GiftBalanceListener

private suspend fun collectPurchases(
    appComponent: VyncApplication,
    showWallet: State<Boolean>,
    balanceListener: GiftBalanceListener,
) {
    // The wallet flag is read only once, so hiding the wallet later does not stop the collection.
    if (!showWallet.value) return
    appComponent.billingManager.get().purchases.collect { purchase ->
        balanceListener.applyPurchase(purchase)
    }
}
