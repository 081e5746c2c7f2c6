package live.vync.features.wallet.billing

/** The purchase did not go through (flow failed, or the backend report failed). */
object BillingCancelled : BillingEventListener
