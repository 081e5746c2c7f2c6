package live.vync.features.wallet

/** Why the last conversion did not go through; shown in the convert sheet. */
enum class ConvertError { InsufficientDiamonds, OverDailyLimit, BelowMinimum, ServiceUnavailable, Unconfirmed }
