package live.vync.features.wallet

/** Outcome of checking a typed diamond amount against the balance and the conversion policy. */
enum class ConvertResult { Ok, NonPositiveAmount, InsufficientDiamonds, OverDailyLimit, BelowMinimum }
