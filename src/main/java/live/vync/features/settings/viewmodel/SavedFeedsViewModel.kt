/*
 * Keeps the user's saved-feeds list as an observable paged state, filling it first from a local
 * cache and then from the network. On creation it starts three collectors that apply like, save
 * and repost events to the feeds shown, plus one coroutine that shows cached feeds before asking
 * for the first page. loadSavedFeeds fetches pages by cursor and publishes Success, Error or
 * Loading. The fields nextCursor and hasMore carry the paging position from one call to the next.
 * Interaction events change the list only while the state is Success.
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
import live.vync.features.home.viewmodel.SavedFeedsState
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.home.api.cursorFromNextLink

@HiltViewModel
class SavedFeedsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val feedInteractionService: FeedInteractionService
) : ViewModel() {

    private val _uiState = MutableStateFlow<SavedFeedsState>(SavedFeedsState.Loading)
    val uiState: StateFlow<SavedFeedsState> = _uiState.asStateFlow()

    private var nextCursor: String? = null
    /**
     * Starts true so the first load sends a request; it becomes false once a response has no next
     * link, and after that non-reset calls return without fetching.
     */
    internal var hasMore = true
    /**
     * Holds the most recently launched load; only a reset cancels it, and a non-reset call just
     * replaces the reference.
     */
    internal var loadJob: Job? = null

    init {
        viewModelScope.launch {
            feedInteractionService.likeEventsFlow.collect { event ->
                updateFeedLikeState(event)
            }
        }
        
        viewModelScope.launch {
            feedInteractionService.saveEventsFlow.collect { event ->
                updateFeedSaveState(event)
            }
        }
        
        viewModelScope.launch {
            feedInteractionService.repostEventsFlow.collect { event ->
                updateFeedRepostState(event)
            }
        }
        
        viewModelScope.launch {
            // Initial load from cache - fast display
            val cachedFeeds = settingsRepository.getCachedFeeds("saved_feeds").first()
            // Cached feeds are shown with hasMore set to true; the network call that follows still
            // has a null cursor, so its first page replaces this cached list rather than being
            // added to it.
            if (!cachedFeeds.isNullOrEmpty()) {
                _uiState.value = SavedFeedsState.Success(cachedFeeds, hasMore = true)
            }
            // Load fresh data from network
            loadSavedFeeds(reset = false)
        }
    }
    
    /**
     * Replaces the like flag and like count on the feed whose id matches the event; an event that
     * arrives while the state is Loading or Error is dropped and not applied later.
     */
    private fun updateFeedLikeState(event: FeedLikeUpdate) {
        val currentState = _uiState.value
        if (currentState is SavedFeedsState.Success) {
            val updatedFeeds = currentState.feeds.map { feed ->
                if (feed.id == event.feedId) {
                    feed.copy(hasLiked = event.hasLiked, likes = event.likesCount)
                } else {
                    feed
                }
            }
            _uiState.value = currentState.copy(feeds = updatedFeeds)
        }
    }
    
    private fun updateFeedSaveState(event: FeedSaveUpdate) {
        val currentState = _uiState.value
        if (currentState is SavedFeedsState.Success) {
            val updatedFeeds = currentState.feeds.map { feed ->
                if (feed.id == event.feedId) {
                    feed.copy(isSaved = event.isSaved)
                } else {
                    feed
                }
            }
            _uiState.value = currentState.copy(feeds = updatedFeeds)
        }
    }
    
    private fun updateFeedRepostState(event: FeedRepostUpdate) {
        val currentState = _uiState.value
        if (currentState is SavedFeedsState.Success) {
            val updatedFeeds = currentState.feeds.map { feed ->
                if (feed.id == event.feedId) {
                    feed.copy(hasReposted = event.hasReposted, reposts = event.repostsCount)
                } else {
                    feed
                }
            }
            _uiState.value = currentState.copy(feeds = updatedFeeds)
        }
    }

    fun loadSavedFeeds(reset: Boolean) {
        if (reset) loadJob?.cancel()
        // On reset, the cursor and hasMore are cleared inside the new job before the hasMore
        // check, so a reset always fetches from the start.
        loadJob = viewModelScope.launch {
            if (reset) {
                nextCursor = null
                hasMore = true
                // Only show loading on reset
                _uiState.value = SavedFeedsState.Loading
            }
            
            // Blocks paging past the last page, but only for non-reset calls.
            if (!hasMore && !reset) return@launch

            val cursor = if (reset) null else nextCursor
            val result = settingsRepository.getSavedFeeds(cursor = cursor, pageSize = 20)
            
            when (result) {
                is NetworkResult.Success -> {
                    // If the state is Loading or Error, the list to append to is empty, so the
                    // page alone becomes the list.
                    val currentFeeds = if (_uiState.value is SavedFeedsState.Success) {
                        (_uiState.value as SavedFeedsState.Success).feeds
                    } else emptyList()
                    
                    // On reset or a first-page load the page replaces the list, including any
                    // cached entries. Otherwise it is appended and deduplicated by id, keeping the
                    // earlier copy.
                    val newFeeds = if (reset || cursor == null) result.data.results else (currentFeeds + (result.data.results ?: emptyList())).distinctBy { it.id }
                    
                    // The next page's cursor is taken from the response's next link; a null next
                    // link sets hasMore to false, so after that page nothing more is requested.
                    nextCursor = cursorFromNextLink(result.data.next)
                    hasMore = result.data.next != null
                    
                    _uiState.value = SavedFeedsState.Success(
                        feeds = newFeeds ?: emptyList(),
                        hasMore = hasMore
                    )
                }
                is NetworkResult.ApiError -> {
                    // An error is shown only when no list is displayed; if a later page fails, the
                    // list already shown and its hasMore stay as they were.
                    if (_uiState.value !is SavedFeedsState.Success) {
                        _uiState.value = SavedFeedsState.Error(result.message ?: "Failed to load saved feeds")
                    }
                }
                is NetworkResult.EmptyResult -> {
                    // An empty result leaves a displayed list unchanged, and otherwise keeps the
                    // screen in Loading.
                    if (_uiState.value !is SavedFeedsState.Success) {
                        _uiState.value = SavedFeedsState.Loading
                    }
                }
            }
        }
    }
}
