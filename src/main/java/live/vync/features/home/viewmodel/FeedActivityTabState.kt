package live.vync.features.home.viewmodel

/**
 * State for a single activity tab
 */
data class FeedActivityTabState(
    val users: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val isPaging: Boolean = false,
    val hasMore: Boolean = false,
    val cursor: String? = null,
    val error: String? = null,
    val hasLoaded: Boolean = false
)
