package live.vync.features.wallet

internal data class HistoryLoaded(
    val rows: List<HistoryRow>,
    val nextPage: Int?,
    /** A further page is loading: a "more" row is shown and further load requests are ignored */
    val loadingMore: Boolean
) : WalletHistoryState {
    /**
     * Prints as "Loaded", not the class name.
     */
    override fun toString(): String = "Loaded(rows=$rows, nextPage=$nextPage, loadingMore=$loadingMore)"
}
