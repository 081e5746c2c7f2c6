/*
 * Runs the search screen. It keeps the typed text, the last searched query, search results,
 * trending content, a refresh flag and per-user follow mutations as state flows for the UI to
 * observe. Typing starts a delayed search through onQueryChange, while submitSearch searches at
 * once and records the query. Both paths, and the initial "q" argument, go through performSearch,
 * which splits the results by item type. Follow and translation actions patch matching items in
 * both the search results and the trending list, so the two stay in step.
 */
package live.vync.features.search.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.home.repository.FeedRepository
import live.vync.features.profile.repository.UserProfileRepository
import live.vync.features.search.repository.SearchRepository
import live.vync.features.settings.repository.SettingsRepository

/**
 * savedStateHandle is read only during init, for the optional "q" argument, and is not kept as a
 * field.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val searchRepository: SearchRepository,
    private val userProfileRepository: UserProfileRepository,
    private val feedRepository: FeedRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val _selectedTab = MutableStateFlow(SearchTab.FOR_YOU)
    val selectedTab: StateFlow<SearchTab> = _selectedTab.asStateFlow()

    private val _queryInput = MutableStateFlow("")
    val queryInput: StateFlow<String> = _queryInput.asStateFlow()

    private val _submittedQuery = MutableStateFlow("")
    val submittedQuery: StateFlow<String> = _submittedQuery.asStateFlow()

    /**
     * Starts idle and moves to loading, then to success or error, while a query of at least two
     * trimmed characters is being searched.
     */
    private val _results = MutableStateFlow<SearchUiState>(IdleSearchState.Instance)
    val results: StateFlow<SearchUiState> = _results.asStateFlow()

    /**
     * Starts in loading because init calls loadTrending straight away.
     */
    private val _trendingState = MutableStateFlow<SearchTrendingState>(LoadingSearchState.Instance)
    val trendingState: StateFlow<SearchTrendingState> = _trendingState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Keyed by user id. Each entry holds the latest follow value and whether a request for it is
     * still running; entries are overwritten, never removed.
     */
    private val _followStates = MutableStateFlow<Map<String, FollowMutationState>>(emptyMap())
    val followStates: StateFlow<Map<String, FollowMutationState>> = _followStates.asStateFlow()

    /**
     * Stops the same query from being recorded twice in a row, ignoring case. "Kotlin" then
     * "kotlin" records once, while "kotlin", "java", "kotlin" records three times.
     */
    private var lastSearchRecorded: String? = null

    /**
     * Holds the running search started by init, onQueryChange or submitSearch, so that a newer
     * search can cancel it.
     */
    private var searchJob: Job? = null

    init {
        // Load trending content on open
        loadTrending()
        // Start a search for an initial query passed in as "q"
        val seed = savedStateHandle.get<String>("q")?.takeIf { it.isNotBlank() }
        // takeIf turns a blank seed such as "   " into null, so no search starts. queryInput keeps
        // the seed as given, while the submitted query is trimmed.
        if (seed != null) {
            _queryInput.value = seed
            _submittedQuery.value = seed.trim()
            _results.value = SearchLoadingState
            // The seed is searched at once, without the typing delay.
            searchJob = viewModelScope.launch {
                performSearch(seed.trim())
            }
        }
    }

    private fun loadTrending() {
        viewModelScope.launch {
            _trendingState.value = LoadingSearchState.Instance
            when (val result = searchRepository.searchTrending(null)) {
                is NetworkResult.EmptyResult -> {}
                is NetworkResult.Success -> {
                    _trendingState.value = SearchResultsSuccessState(result.data.results)
                }
                is NetworkResult.ApiError -> {
                    // Uses the server message if there is one, otherwise a fixed fallback text.
                    _trendingState.value = SearchResultsErrorState(result.message ?: "Failed to load trending")
                }
            }
        }
    }

    private suspend fun performSearch(query: String) {
        _results.value = SearchLoadingState
        when (val result = searchRepository.searchGlobal(query)) {
            is NetworkResult.EmptyResult -> {}
            is NetworkResult.Success -> {
                val data = result.data
                // The buckets match exact itemType strings. An item of any other type shows up
                // only in the full results list.
                val users = data.results.filter { it.itemType == "user" }
                val communities = data.results.filter { it.itemType == "community" }
                val feedItems = data.results.filter { it.itemType == "feed" }
                val liveRooms = data.results.filter { it.itemType == "liveroom" }
                _results.value = SearchSuccessState(
                    results = data.results,
                    users = users,
                    communities = communities,
                    feeds = feedItems,
                    liveRooms = liveRooms
                )
            }
            is NetworkResult.ApiError -> {
                _results.value = SearchErrorState(result.message ?: "Search failed")
            }
        }
    }

    fun onQueryChange(text: String) {
        _queryInput.value = text
        searchJob?.cancel()
        // The check uses the trimmed length, so " a " counts as 1 and resets to idle without a
        // request. The cancel above runs first, so a pending search for longer, earlier text is
        // dropped too.
        if (text.trim().length < 2) {
            _results.value = IdleSearchState.Instance
            _submittedQuery.value = ""
            return
        }
        searchJob = viewModelScope.launch {
            // This is a 500 ms debounce. Each keystroke cancels the previous job, so only text
            // left unchanged for 500 ms gets searched. submittedQuery changes only after the
            // delay.
            delay(500)
            _submittedQuery.value = text.trim()
            performSearch(text.trim())
        }
    }

    fun submitSearch() {
        val query = _queryInput.value.trim()
        if (query.length < 2) return
        // If the delayed search already ran for this exact text, no new request is made. If it is
        // still waiting, submittedQuery still differs, so the pending job is cancelled and the
        // search runs now.
        if (query != _submittedQuery.value) {
            searchJob?.cancel()
            _submittedQuery.value = query
            searchJob = viewModelScope.launch {
                performSearch(query)
            }
        }
        saveRecentQuery(query)
    }

    /**
     * submittedQuery is empty when nothing has been searched, and saveRecentQuery rejects that by
     * its length check.
     */
    fun saveCurrentQuery() {
        val current = _submittedQuery.value
        saveRecentQuery(current)
    }

    fun saveRecentQuery(query: String) {
        val q = query.trim()
        if (q.length < 2 || q.equals(lastSearchRecorded, ignoreCase = true)) return
        lastSearchRecorded = q
        // The write is not awaited. lastSearchRecorded is set before it finishes, so a failed
        // write for the same query is not tried again.
        viewModelScope.launch {
            settingsRepository.recordSearch(q)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // loadTrending starts its own coroutine and returns at once, so isRefreshing covers
            // only the search below, not trending. The search uses the text as typed, even if its
            // delayed search has not fired yet.
            loadTrending()
            if (_queryInput.value.trim().length >= 2) {
                performSearch(_queryInput.value.trim())
            }
            _isRefreshing.value = false
        }
    }

    fun followUser(userId: String, target: Boolean) {
        // Guard against concurrent mutation
        viewModelScope.launch {
            // A second tap for the same user while a request is running is ignored.
            val current = _followStates.value[userId]
            if (current?.isMutating == true) return@launch

            // The current value is taken from the follow map first, then from the search results,
            // then from trending, and is false if none has it. Users match by userId or
            // documentId.
            val previous = current?.isFollowed ?: run {
                // Look up current state from search results, then from trending
                val searchState = _results.value
                val fromSearch = (searchState as? SearchSuccessState)?.results
                    ?.firstOrNull { it.userId == userId || it.documentId == userId }
                    ?.isFollowed
                val trendingStateVal = _trendingState.value
                val fromTrending = (trendingStateVal as? SearchResultsSuccessState)?.results
                    ?.firstOrNull { it.userId == userId || it.documentId == userId }
                    ?.isFollowed
                fromSearch ?: fromTrending ?: false
            }

            // Set mutating state BEFORE API call
            _followStates.update { it + (userId to FollowMutationState(target, true)) }
            // The UI flips before the network call; if the call fails, previous is used to undo
            // it.
            updateSearchItemState(userId, target)

            val result = if (target) {
                userProfileRepository.followUser(userId)
            } else {
                userProfileRepository.unfollowUser(userId)
            }

            // An empty response counts as success, so the optimistic value stays.
            when (result) {
                is NetworkResult.Success,
                is NetworkResult.EmptyResult -> {
                    // Keep optimistic state
                    _followStates.update { it + (userId to FollowMutationState(target, false)) }
                }
                is NetworkResult.ApiError -> {
                    // Revert on error
                    updateSearchItemState(userId, previous)
                    // Restores the value from before the tap and marks the request finished, so
                    // the user can tap again.
                    _followStates.update { it + (userId to FollowMutationState(previous, false)) }
                }
            }
        }
    }

    /**
     * Each bucket is its own list, filtered from the results, so each must be patched separately
     * or the tabs would show different follow states.
     */
    private fun updateSearchItemState(userId: String, isFollowed: Boolean) {
        _results.update { state ->
            when (state) {
                is SearchSuccessState -> {
                    state.copy(
                        results = state.results.map { if (it.userId == userId || it.documentId == userId) it.copy(isFollowed = isFollowed) else it },
                        users = state.users.map { if (it.userId == userId || it.documentId == userId) it.copy(isFollowed = isFollowed) else it },
                        communities = state.communities.map { if (it.userId == userId || it.documentId == userId) it.copy(isFollowed = isFollowed) else it },
                        feeds = state.feeds.map { if (it.userId == userId || it.documentId == userId) it.copy(isFollowed = isFollowed) else it },
                        liveRooms = state.liveRooms.map { if (it.userId == userId || it.documentId == userId) it.copy(isFollowed = isFollowed) else it }
                    )
                }
                else -> state
            }
        }
        _trendingState.update { state ->
            when (state) {
                is SearchResultsSuccessState -> {
                    state.copy(results = state.results.map {
                        if (it.userId == userId || it.documentId == userId) it.copy(isFollowed = isFollowed) else it
                    })
                }
                else -> state
            }
        }
    }

    /**
     * Acts as a toggle. If the item with this feedId already has a translation in the search
     * results or in trending, the translation is removed and nothing is fetched.
     */
    fun translateSearchFeed(feedId: String, text: String, targetLanguage: String) {
        // Check if already translated — if so, toggle back to original
        val searchState = _results.value
        val trendingState = _trendingState.value

        val alreadyTranslated = when (searchState) {
            is SearchSuccessState -> searchState.results.find { it.feedId == feedId }?.translatedContent != null
            else -> false
        } || when (trendingState) {
            is SearchResultsSuccessState -> trendingState.results.find { it.feedId == feedId }?.translatedContent != null
            else -> false
        }

        if (alreadyTranslated) {
            // Remove translation to toggle back to original
            updateFeedTranslation(feedId, null, false)
            return
        }

        // Shows the translating flag and clears any old text before the request starts.
        updateFeedTranslation(feedId, null, true)
        viewModelScope.launch {
            when (val result = feedRepository.translateText(text, targetLanguage)) {
                is NetworkResult.Success -> updateFeedTranslation(feedId, result.data.translatedText, false)
                is NetworkResult.ApiError -> updateFeedTranslation(feedId, null, false)
                else -> {}
            }
        }
    }

    /**
     * Unlike updateSearchItemState, this rebuilds feeds from the updated results, and leaves
     * users, communities and liveRooms unchanged.
     */
    private fun updateFeedTranslation(feedId: String, translatedText: String?, isTranslating: Boolean) {
        _results.update { state ->
            when (state) {
                is SearchSuccessState -> {
                    val newAll = state.results.map { if (it.feedId == feedId) it.copy(isTranslating = isTranslating, translatedContent = translatedText) else it }
                    // feeds is filtered again from the updated list, so the feed tab shows the
                    // same translation state as the full list.
                    state.copy(results = newAll, feeds = newAll.filter { it.itemType == "feed" })
                }
                else -> state
            }
        }
        _trendingState.update { state ->
            when (state) {
                is SearchResultsSuccessState -> {
                    state.copy(results = state.results.map {
                        if (it.feedId == feedId) it.copy(isTranslating = isTranslating, translatedContent = translatedText) else it
                    })
                }
                else -> state
            }
        }
    }

    companion object
}
