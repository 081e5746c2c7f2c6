package live.vync.features.wallet.billing

/** The user closed the Play purchase flow. */
object BillingDismissed : BillingEventListener
