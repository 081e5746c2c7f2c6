package live.vync.features.wallet.billing

/** Play says the item is already owned: query unconsumed purchases again. */
object RecoverRequest : BillingCallbacks
