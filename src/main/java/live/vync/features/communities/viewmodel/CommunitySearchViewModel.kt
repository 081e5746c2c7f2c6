/*
 * Backs a search screen scoped to one community. Each query edit is stored, cancels the previous
 * search job and, after a short debounce, fetches matching posts and members at the same time.
 * Results, the loading flag and any error merge into one state flow for the UI, and the tab filter
 * sits in that state without refetching.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.presentation.CommunitySearchTab

@HiltViewModel
class CommunitySearchViewModel @Inject constructor(
    private val repository: CommunitiesRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The route "community_search/{term}" carries the community's id (the detail screen's search
     * button opens it so). A missing argument becomes an empty id, which search rejects with "No
     * community" without calling the repository.
     */
    private val communityId: String = savedStateHandle["communityId"] ?: savedStateHandle["term"] ?: ""
    private val _state = MutableStateFlow(
        CommunitySearchState(
            query = "",
            tab = CommunitySearchTab.ALL,
            people = emptyList(),
            posts = emptyList(),
            loading = false,
            error = null
        )
    )
    val uiState: StateFlow<CommunitySearchState> = _state.asStateFlow()
    /**
     * Holds the latest search so the next keystroke can cancel it, during its delay or while its
     * requests run.
     */
    private var searchJob: Job? = null

    fun onQuery(value: String) {
        _state.value = _state.value.copy(query = value)
        searchJob?.cancel()
        // The untrimmed length is tested, so input of only spaces still sets loading and searches
        // with an empty trimmed query.
        if (value.length > 0) {
            _state.value = _state.value.copy(loading = true, error = null)
            searchJob = viewModelScope.launch {
                // Typing a then b 100 ms apart cancels the first job inside its delay, so only the
                // search for ab runs, 300 ms after the last key.
                delay(SEARCH_DEBOUNCE_MS)
                search(value.trim())
            }
        } else {
            // Clearing the query drops old results and ends loading, since no job remains to do
            // so.
            _state.value = _state.value.copy(people = emptyList(), posts = emptyList(), loading = false, error = null)
        }
    }

    /**
     * Only the tab changes, and no new search is made.
     */
    fun onFilterSelected(tab: CommunitySearchTab) {
        _state.value = _state.value.copy(tab = tab)
    }

    private suspend fun search(query: String) {
        if (communityId.isBlank()) {
            _state.value = _state.value.copy(loading = false, error = "No community")
            return
        }
        // Both requests run at once and coroutineScope waits for both; if either throws, the other
        // is cancelled and the exception leaves search.
        val (postsResult, peopleResult) = coroutineScope {
            val postsDeferred = async {
                repository.getCommunityFeeds(
                    communityId = communityId,
                    query = query
                )
            }
            val peopleDeferred = async {
                repository.getCommunityMembers(
                    communityId = communityId,
                    search = query
                )
            }
            postsDeferred.await() to peopleDeferred.await()
        }
        val postsOk = postsResult is NetworkSuccess
        val peopleOk = peopleResult is NetworkSuccess

        val posts = (postsResult as? NetworkSuccess)?.data?.results ?: emptyList()
        val people = (peopleResult as? NetworkSuccess)?.data?.results ?: emptyList()

        // A single failure is not an error: its list is empty and the other results still show.
        val bothFailed = !postsOk && !peopleOk
        if (bothFailed) {
            Timber.tag("CommunitySearch")
            ErrorReporter.report()
        }
        // Only the posts failure supplies the message; a non-NetworkError result or a null message
        // gives Search failed.
        val error = if (bothFailed) (postsResult as? NetworkError)?.message ?: "Search failed" else null
        _state.value = _state.value.copy(
            people = people,
            posts = posts,
            loading = false,
            error = error
        )
    }

    private companion object {
        // Wait after the last keystroke before searching
        const val SEARCH_DEBOUNCE_MS = 300L
    }

}
