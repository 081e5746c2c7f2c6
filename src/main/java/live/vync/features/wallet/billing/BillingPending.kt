package live.vync.features.wallet.billing

/** The purchase waits on Play or on the backend; no coins yet. */
object BillingPending : BillingEventListener
