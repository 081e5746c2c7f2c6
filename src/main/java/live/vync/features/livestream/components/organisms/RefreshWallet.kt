/*
 * Refreshes a shown wallet by pushing the coin balance to the balance listener, then loading
 * billing products for the available coin packs.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.VyncApplication
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.gift.GiftBalanceListener

private suspend fun refreshWallet(
    balanceListener: GiftBalanceListener,
    appComponent: VyncApplication,
    showWallet: MutableState<Boolean>,
    walletReady: State<Boolean>,
) {
    if (!showWallet.value) return
    // A wallet that is not ready clears the coins to null and skips both fetches.
    if (!walletReady.value) {
        balanceListener.setCoins(null)
        return
    }
    // A failed balance fetch leaves the listener's previous coin count unchanged.
    when (val balance = appComponent.walletRepository.get().getBalance()) {
        is NetworkSuccess -> balanceListener.setCoins(balance.data.coins)
        else -> {}
    }
    val packs = when (val result = appComponent.walletRepository.get().getCoinPacks()) {
        is NetworkSuccess -> result.data
        else -> emptyList()
    }
    // A failed or empty pack fetch skips product loading entirely.
    if (packs.isNotEmpty()) {
        appComponent.billingManager.get().loadProducts(packs.map { it.productId })
    }
}
