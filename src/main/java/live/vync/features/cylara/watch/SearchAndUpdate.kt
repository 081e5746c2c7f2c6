/*
 * Searches YouTube for the query, publishes the result with searching cleared, and keeps the query
 * only after Matches or BlankQuery.
 */
package live.vync.features.cylara.watch

import kotlinx.coroutines.flow.update

internal suspend fun WatchPickerViewModel.searchAndUpdate(query: String) {
    val result = repository.searchYouTube(query)
    submittedQuery = query.takeIf { result is Matches || result == BlankQuery }
    uiState.update { it.copy(searching = false, result = result) }
}
