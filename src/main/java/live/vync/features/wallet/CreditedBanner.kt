package live.vync.features.wallet

/** The coin purchase was credited. */
object CreditedBanner : WalletBanner
