package live.vync.features.livestream.components.organisms

import live.social.VyncApplication
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.gift.GiftBalanceListener
import live.vync.features.wallet.data.WalletRepository

/**
 * Pulls the latest wallet balance and pushes its coin count into [listener].
 * Results other than a success are ignored.
 */
internal suspend fun refreshWalletBalance(
    appComponent: VyncApplication,
    listener: GiftBalanceListener,
) {
    // A provider that returns anything other than a WalletRepository makes this cast throw.
    val walletRepo = appComponent.walletRepository.get() as WalletRepository
    val result = walletRepo.fetchBalance()
    // On a failed fetch the listener keeps its previous coin count and no error is raised.
    if (result is NetworkSuccess) {
        listener.updateCoins(result.data.coins)
    }
}
