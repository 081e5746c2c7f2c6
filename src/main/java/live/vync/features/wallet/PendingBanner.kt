package live.vync.features.wallet

/** The coin purchase waits on Play or on the server; no coins yet. */
object PendingBanner : WalletBanner
