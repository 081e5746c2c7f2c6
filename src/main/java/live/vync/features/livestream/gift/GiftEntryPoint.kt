package live.vync.features.livestream.gift

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import live.vync.core.config.RemoteConfigService
import live.vync.features.wallet.billing.BillingManager
import live.vync.features.wallet.data.WalletRepository

/** Hilt entry point installed in the singleton component: what a room's gifting reads. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface GiftEntryPoint {
    fun giftCatalog(): GiftCatalog
    fun remoteConfigService(): RemoteConfigService
    fun walletRepository(): WalletRepository
    fun billingManager(): BillingManager
}
