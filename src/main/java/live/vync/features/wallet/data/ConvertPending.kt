package live.vync.features.wallet.data

/** A conversion whose outcome the backend did not confirm. */
object ConvertPending : ConvertOutcome
