package live.vync.features.wallet.data

/** The backend granted the purchase; [value] is the coin count it reported, if any. */
data class PurchaseSuccess(val value: Long?) : WalletCache
