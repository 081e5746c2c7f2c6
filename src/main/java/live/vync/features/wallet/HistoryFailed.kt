package live.vync.features.wallet

/** The history could not be loaded and no rows are shown. */
object HistoryFailed : WalletHistoryState
