/*
 * Keeps a paged list of search history and lets the user delete single entries or clear all of
 * them. Pages are fetched through the repository with a cursor taken from the previous page's next
 * link, and each page is merged into the shown list. Deletes and clears change the list at once,
 * before the server answers, and undo that change if the call fails. The deletedIds set is shared
 * by deletes, clears and loads, so pages that arrive later skip removed entries. The state starts
 * as Loading, and construction starts a reset load.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.settings.api.SearchHistoryItem
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.home.api.cursorFromNextLink

@HiltViewModel
class SearchHistoryViewModel @Inject constructor(
    private val repository: SettingsRepository
) : ViewModel() {

    private val _state = MutableStateFlow<SearchHistoryState>(SearchHistoryState.Loading)
    val state: StateFlow<SearchHistoryState> = _state.asStateFlow()

    /**
     * Cursor for the next page; null after a reset or when the last response had no next link.
     */
    private var nextCursor: String? = null
    /**
     * Lets a reset cancel the running load and lets a load-more call be dropped while a load is
     * active.
     */
    private var loadJob: Job? = null
    /**
     * Ids removed on this screen; loads filter them out so a response fetched before the delete
     * cannot bring them back.
     */
    private val deletedIds = mutableSetOf<Long>()

    init {
        load(reset = true)
    }

    fun delete(item: SearchHistoryItem) {
        // Does nothing unless a list is shown. On failure the id leaves the set and a full reload
        // rebuilds the list from the server.
        val current = _state.value as? SearchHistoryState.Items ?: return
        deletedIds.add(item.id)
        _state.value = current.copy(items = current.items.filterNot { it.id == item.id })
        viewModelScope.launch {
            val result = repository.deleteSearch(item.id)
            if (result !is NetworkSuccess) {
                deletedIds.remove(item.id)
                load(reset = true)
            }
        }
    }

    fun clearAll() {
        val current = _state.value as? SearchHistoryState.Items ?: return
        // Cancels a running load so its page cannot refill the list just emptied; on failure the
        // earlier snapshot is put back.
        loadJob?.cancel()
        val ids = current.items.map { it.id }
        deletedIds.addAll(ids)
        _state.value = SearchHistoryState.Items(emptyList(), hasMore = false)
        viewModelScope.launch {
            val result = repository.clearSearchHistory()
            if (result !is NetworkSuccess) {
                deletedIds.removeAll(ids.toSet())
                _state.value = current
            }
        }
    }

    fun load(reset: Boolean) {
        // A reset always goes ahead; a load-more call while a load is running is ignored.
        if (loadJob?.isActive == true && !reset) return
        loadJob?.cancel()
        val cursor = if (reset) {
            nextCursor = null
            // Items already shown stay visible during a refresh instead of falling back to the
            // spinner.
            if (_state.value !is SearchHistoryState.Items) {
                _state.value = SearchHistoryState.Loading
            }
            null
        } else {
            nextCursor
        }

        loadJob = viewModelScope.launch {
            when (val result = repository.getSearchHistory(cursor = cursor)) {
                is NetworkSuccess -> {
                    val response = result.data
                    val newItems = response.results.filterNot { deletedIds.contains(it.id) }
                    nextCursor = cursorFromNextLink(response.next)
                    val hasMore = nextCursor != null
                    _state.update { current ->
                        val existing = if (cursor == null) {
                            emptyList()
                        } else {
                            (current as? SearchHistoryState.Items)?.items.orEmpty()
                        }
                        val merged = (existing + newItems).distinctBy { it.id }
                        SearchHistoryState.Items(merged, hasMore)
                    }
                }
                else -> {
                    // On failure shown items are kept; only a non-list state turns into Empty.
                    if (_state.value !is SearchHistoryState.Items) {
                        _state.value = SearchHistoryState.Empty
                    }
                }
            }
        }
    }

}
