package live.vync.features.rewards.v2.history

/** State of the history screen. */
sealed interface HistoryUiState

/** A first page is in flight and nothing has been rendered yet. */
data object HistoryLoading : HistoryUiState

/** Rendered history; `days` is every page loaded so far merged into day groups. */
data class Ready(
    val days: List<HistoryDayGroup>,
    /** Null when there is no further page. */
    val nextCursor: String?,
    val loadingMore: Boolean,
    val loadMoreFailed: Boolean,
) : HistoryUiState

/** The first page failed. */
data object HistoryError : HistoryUiState
