package live.vync.features.settings.viewmodel

import live.vync.features.settings.api.SearchHistoryItem

/** What the search-history screen shows: the first load, the loaded rows, or nothing to show. */
sealed interface SearchHistoryState {
    data object Loading : SearchHistoryState
    data class Items(val items: List<SearchHistoryItem>, val hasMore: Boolean) : SearchHistoryState
    data object Empty : SearchHistoryState
}
