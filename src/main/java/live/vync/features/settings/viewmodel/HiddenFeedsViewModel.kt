/*
 * Holds the hidden feeds list for a settings screen as one StateFlow. It shows a cached list first
 * when one exists, then replaces it with a network refresh. Four collectors started in init patch
 * the current SuccessState when feed interaction events arrive: an unhide event removes the feed,
 * and like, save and repost events update one item's flag and count. loadHiddenFeeds pages through
 * results using nextCursor and hasMore, and a refresh cancels any load still in flight. Events
 * that arrive while the state is Loading or Error are dropped.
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
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.api.cursorFromNextLink
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class HiddenFeedsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val feedInteractionService: FeedInteractionService
) : ViewModel() {

    /**
     * Starts as Loading, and only a SuccessState is ever patched by events, so any event that
     * arrives before the first success is lost.
     */
    private val _state = MutableStateFlow<FeedState>(FeedState.Loading)
    val state: StateFlow<FeedState> = _state.asStateFlow()

    /**
     * Cursor for the next page, taken from the response's next link. Null requests the first page.
     */
    private var nextCursor: String? = null
    /**
     * Becomes false once a response has no next link. While it is false, non-refresh loads return
     * early until a refresh resets it.
     */
    internal var hasMore = true
    /**
     * Keeps the latest load so a refresh can cancel it. A non-refresh call overwrites this without
     * cancelling the earlier job.
     */
    internal var loadJob: Job? = null

    init {
        // Listen to feed events to keep the hidden feeds list in sync
        viewModelScope.launch {
            feedInteractionService.hideEventsFlow.collect { event ->
                when {
                    // Only an unhide event changes this list, because the feed is no longer
                    // hidden. Hide events leave it as is.
                    !event.isHidden -> {
                        _state.update { currentState ->
                            when (currentState) {
                                is SuccessState -> {
                                    // Removes every item with that id, e.g. ids [1,2,3] and an
                                    // event for 2 give [1,3]. An id that is not in the list leaves
                                    // the list unchanged.
                                    val updatedFeeds = currentState.feeds.filter { it.id != event.feedId }
                                    currentState.copy(feeds = updatedFeeds)
                                }
                                else -> currentState
                            }
                        }
                    }
                    else -> {
                        // Currently feed is hidden from the main feed.
                    }
                }
            }
        }

        viewModelScope.launch {
            feedInteractionService.likeEventsFlow.collect { event ->
                // Update feed in the list to reflect like status change
                _state.update { currentState ->
                    if (currentState is SuccessState) {
                        // Rewrites only the matching item. The liked flag and count are copied
                        // from the event rather than incremented here.
                        val feeds = currentState.feeds.map {
                            if (it.id == event.feedId) {
                                it.copy(
                                    hasLiked = event.hasLiked,
                                    likes = event.likesCount
                                )
                            } else it
                        }
                        currentState.copy(feeds = feeds)
                    } else currentState
                }
            }
        }

        viewModelScope.launch {
            feedInteractionService.saveEventsFlow.collect { event ->
                _state.update { currentState ->
                    if (currentState is SuccessState) {
                        // Same in-place patch as for likes, applied to the saved flag and save
                        // count.
                        val feeds = currentState.feeds.map {
                            if (it.id == event.feedId) {
                                it.copy(
                                    isSaved = event.isSaved,
                                    saves = event.savesCount
                                )
                            } else it
                        }
                        currentState.copy(feeds = feeds)
                    } else currentState
                }
            }
        }

        viewModelScope.launch {
            feedInteractionService.repostEventsFlow.collect { event ->
                _state.update { currentState ->
                    if (currentState is SuccessState) {
                        // Same patch again, applied to the repost flag and count.
                        val feeds = currentState.feeds.map { feed ->
                            if (feed.id == event.feedId) {
                                feed.copy(
                                    hasReposted = event.hasReposted,
                                    reposts = event.repostsCount
                                )
                            } else feed
                        }
                        currentState.copy(feeds = feeds)
                    } else currentState
                }
            }
        }
        // Show cached hidden feeds first, then refresh from the network
        viewModelScope.launch {
            // Reads only the first cached emission. A null or empty cache leaves the state as
            // Loading, and hasMore shows true until the refresh sets the real value.
            val cached = settingsRepository.getCachedFeeds("hidden_feeds").firstOrNull()
            if (!cached.isNullOrEmpty()) {
                _state.value = SuccessState(feeds = cached, hasMore = true)
            }
            // The refresh starts after the cache read, so it sees any cached SuccessState and
            // keeps it visible instead of switching back to Loading.
            loadHiddenFeeds(isRefresh = true)
        }
    }

    fun loadHiddenFeeds(isRefresh: Boolean) {
        // Cancelling first stops a stale page from writing over the refreshed list.
        if (isRefresh) loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (isRefresh) {
                nextCursor = null
                hasMore = true
                if (_state.value !is SuccessState) {
                    _state.value = FeedState.Loading
                }
            }

            // Paging stops once the last page has been reached, but a refresh always goes ahead.
            if (!hasMore && !isRefresh) return@launch

            val cursorToUse = if (isRefresh) null else nextCursor
            
            when (val result = settingsRepository.getHiddenFeeds(cursor = cursorToUse, pageSize = 20)) {
                is NetworkSuccess -> {
                    val response = result.data
                    val newFeeds = response.results ?: emptyList()
                    
                    val currentFeeds = if (_state.value is SuccessState) (_state.value as SuccessState).feeds else emptyList()
                    // A refresh replaces the list. Appending keeps the first item for each id,
                    // e.g. [A,B] plus [B,C] gives [A,B,C].
                    val finalFeeds = if (isRefresh) newFeeds else (currentFeeds + newFeeds).distinctBy { it.id }
                    
                    nextCursor = cursorFromNextLink(response.next)
                    // hasMore follows the raw next link, not whether a cursor could be parsed from
                    // it.
                    hasMore = response.next != null
                    
                    _state.value = SuccessState(feeds = finalFeeds, hasMore = hasMore)
                }
                is EmptyResult -> {
                    // An empty result leaves a list that is already shown untouched. Otherwise the
                    // state stays Loading.
                    if (_state.value !is SuccessState) {
                        _state.value = FeedState.Loading
                    }
                }
                is ApiError -> {
                    // An error only replaces the state when no list is shown. Because nextCursor
                    // and hasMore are left unchanged, the next call asks for the same page again.
                    if (_state.value !is SuccessState) {
                        _state.value = FeedState.Error(result.message ?: "Failed to load hidden feeds")
                    }
                }
            }
        }
    }
}
