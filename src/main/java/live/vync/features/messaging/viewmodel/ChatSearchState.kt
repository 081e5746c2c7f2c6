package live.vync.features.messaging.viewmodel

/**
 * State for the sender and date-range search filters of a chat search.
 */
data class ChatSearchState(
    val query: String = "",
    val sender: SearchSender? = null,
    val dates: SearchDateRange? = null,
    val isSearching: Boolean = false,
    val hits: List<SearchHit> = emptyList(),
    val error: String? = null,
    val hasSearched: Boolean = false,
    /** Set when a search stopped at the scan limit before reaching the end of the conversation. */
    val reachedScanLimit: Boolean = false
)
