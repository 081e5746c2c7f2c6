package live.vync.features.wallet.data

/** The report failed for any other reason; the token may be reported again. */
object PurchaseFailed : WalletCache
