package live.vync.features.wallet.data

/** The backend has the purchase but has not granted it yet (202, or status "pending"). */
object PurchasePending : WalletCache
