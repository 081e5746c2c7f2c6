/*
 * Drives the rewards history screen as a paged list: loadFirstPage resets to HistoryLoading and
 * fetches the first page, and loadMore appends further pages by cursor while the state is Ready.
 * Pages are merged with mergePage, so a day split across two pages stays one group. Each fetch
 * captures a request counter, and a result whose value no longer matches is dropped.
 */
package live.vync.features.rewards.v2.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.v2.RewardsV2Repository
import app.rewards.model.HistoryQuery

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val repository: RewardsV2Repository,
) : ViewModel() {

    private val state = MutableStateFlow<HistoryUiState>(HistoryLoading)
    val uiState: StateFlow<HistoryUiState> = state.asStateFlow()

    /** Selected history filter. */
    private val filter = MutableStateFlow(HistoryQuery.ALL)
    val filters: StateFlow<HistoryQuery> = filter.asStateFlow()

    /**
     * Raised only by loadFirstPage, so a new first page or filter makes every earlier fetch stale.
     */
    private var requestId = 0
    /**
     * Holds the latest launched fetch, first page or more, so the next loadFirstPage can cancel
     * it.
     */
    private var loadJob: Job? = null

    init {
        loadFirstPage()
    }

    fun onFilterChange(next: HistoryQuery) {
        // Re-selecting the current filter only reloads after the first page failed.
        if (next == filter.value && state.value !is HistoryError) return
        filter.value = next
        loadFirstPage()
    }

    /**
     * Restarts the history from the first page with the current filter; also used as retry.
     * Any earlier load is cancelled and its result ignored.
     */
    fun loadFirstPage() {
        loadJob?.cancel()
        // Incrementing before launching also invalidates a pending loadMore that captured the old
        // value.
        val id = ++requestId
        val selected = filter.value
        state.value = HistoryLoading
        loadJob = viewModelScope.launch {
            when (val result = repository.history(selected, cursor = null)) {
                is NetworkSuccess -> {
                    if (id != requestId) return@launch
                    state.value = Ready(
                        days = emptyList<HistoryDayGroup>().mergePage(result.data.days),
                        loadingMore = false,
                        loadMoreFailed = false,
                        nextCursor = result.data.nextCursor,
                    )
                }
                is NetworkError -> if (id == requestId) state.value = HistoryError
                else -> Unit
            }
        }
    }

    fun loadMore() {
        // Only from Ready, only while a cursor remains, and at most one more-request at a time.
        val current = state.value as? Ready ?: return
        val cursor = current.nextCursor ?: return
        if (current.loadingMore) return
        // Not incremented, so a more-request shares the id of the first page it extends.
        val id = requestId
        val selected = filter.value
        state.value = current.copy(loadingMore = true, loadMoreFailed = false)
        loadJob = viewModelScope.launch {
            when (val result = repository.history(selected, cursor)) {
                is NetworkSuccess -> {
                    if (id != requestId) return@launch
                    // Re-read at arrival rather than reusing current, so the merge builds on the
                    // newest days.
                    val latest = state.value as? Ready ?: return@launch
                    state.value = Ready(
                        days = latest.days.mergePage(result.data.days),
                        loadingMore = false,
                        loadMoreFailed = false,
                        nextCursor = result.data.nextCursor,
                    )
                }
                is NetworkError -> if (id == requestId) {
                    // Keeps the loaded days and cursor, so calling loadMore again retries the same
                    // page.
                    val latest = state.value as? Ready ?: return@launch
                    state.value = latest.copy(loadingMore = false, loadMoreFailed = true)
                }
                else -> Unit
            }
        }
    }

}
