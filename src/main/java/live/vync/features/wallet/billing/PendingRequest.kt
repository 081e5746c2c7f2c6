package live.vync.features.wallet.billing

/** Play answered the flow with an error. */
object PendingRequest : BillingCallbacks
