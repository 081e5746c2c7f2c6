package live.vync.features.wallet.billing

/** Play says the user cancelled the flow. */
object DismissRequest : BillingCallbacks
