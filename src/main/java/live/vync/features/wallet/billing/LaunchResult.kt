package live.vync.features.wallet.billing

/** Outcome of opening the Play purchase flow. */
enum class LaunchResult { STARTED, FAILED, ALREADY_OWNED }
