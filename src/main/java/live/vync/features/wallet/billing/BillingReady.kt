package live.vync.features.wallet.billing

/** The purchase was granted; [coins] is the count the backend reported, if any. */
data class BillingReady(val coins: Long?) : BillingEventListener
