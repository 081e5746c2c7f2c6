package live.vync.features.rewards.v2.history

/** State of the history screen. */
sealed interface HistoryEntry

/** A first page is in flight and nothing has been rendered yet. */
data object HistoryLoading : HistoryEntry

/** Rendered history; `days` is every page loaded so far merged into day groups. */
data class Ready(
    val days: List<HistoryDayGroup>,
    /** Null when there is no further page. */
    val nextCursor: String?,
    val loadingMore: Boolean,
    val loadMoreFailed: Boolean,
) : HistoryEntry

/** The first page failed. */
data object HistoryError : HistoryEntry
