package live.vync.features.wallet

/** The coin purchase did not go through. */
object FailedBanner : WalletBanner
