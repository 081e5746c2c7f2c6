package live.vync.features.wallet.data

/** The backend refused the token as already used or refunded (409). */
object PurchaseConflict : WalletCache
