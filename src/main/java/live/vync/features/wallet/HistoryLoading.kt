package live.vync.features.wallet

/** The first history page is loading. */
object HistoryLoading : WalletHistoryState
