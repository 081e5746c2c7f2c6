/*
 * Shows a paged list of archived feeds and lets the user unarchive or permanently delete them. On
 * creation it shows any cached list, then reloads from the network, while like, save and repost
 * events patch matching feeds in the shown list. Unarchive and delete hide the feed at once, run
 * the request and put it back on failure. removalIndices links removals to loading: it keeps
 * just-removed ids out of fetched pages, and the page counter decides when an id can be forgotten.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.features.home.api.cursorFromNextLink
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.FeedResponse
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.social.features.home.models.Feed
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class ArchiveFeedsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val feedInteractionService: FeedInteractionService,
    private val feedRepository: FeedRepository,
) : ViewModel() {

    /**
     * Starts as Loading, becomes SuccessState from the cache or a load, and becomes Error only
     * when no list is shown yet.
     */
    private val uiState = MutableStateFlow<FeedState>(FeedState.Loading)
    val stateFlow = uiState.asStateFlow()

    private var nextCursor: String? = null
    internal var hasMore = true
    internal var loadJob: Job? = null
    /**
     * Bumped once per load attempt, so it dates both loads and confirmed removals.
     */
    private var page: Int = 0

    // Pending removals hold Int.MAX_VALUE; confirmed ones hold the page they were confirmed at
    private val removalIndices = LinkedHashMap<String, Int>()

    init {
        viewModelScope.launch {
            // Each collector runs for the life of viewModelScope and only patches a list that is
            // already shown.
            feedInteractionService.likeEventsFlow.collect { update ->
                updateFeeds(update.feedId) { it.copy(hasLiked = update.hasLiked, likes = update.likesCount) }
            }
        }

        viewModelScope.launch {
            feedInteractionService.saveEventsFlow.collect { update ->
                updateFeeds(update.feedId) { it.copy(isSaved = update.isSaved) }
            }
        }

        viewModelScope.launch {
            feedInteractionService.repostEventsFlow.collect { update ->
                updateFeeds(update.feedId) { it.copy(hasReposted = update.hasReposted, reposts = update.repostsCount) }
            }
        }

        // Load from cache immediately, then fetch fresh data
        viewModelScope.launch {
            // Takes the cache's current value once instead of following later cache changes.
            val cached = settingsRepository.getCachedFeeds("archived_feeds").first()
            if (!cached.isNullOrEmpty()) {
                uiState.value = SuccessState(feeds = cached, hasMore = true)
            }
            // Runs after the cache read, so a cached list stays visible during the reload instead
            // of switching to Loading.
            loadArchiveFeeds(reload = true)
        }
    }

    /** Changes the shown feed with [feedId]; events that arrive while no list is shown are dropped. */
    private fun updateFeeds(feedId: String, change: (Feed) -> Feed) {
        uiState.update { state ->
            if (state is SuccessState) {
                state.copy(feeds = state.feeds.map { if (it.id == feedId) change(it) else it })
            } else state
        }
    }

    private fun dropWhile(feedId: String, action: suspend () -> BaseResult<*>) {
        val currentFeeds = (uiState.value as? SuccessState)?.feeds ?: emptyList()
        // If the feed is not shown, this is -1 and removedFeed is null, so a failed request
        // restores nothing.
        val removedIndex = currentFeeds.indexOfFirst { it.id == feedId }
        val removedFeed = currentFeeds.getOrNull(removedIndex)

        // Marked before the request starts, so any load finishing meanwhile filters the feed out.
        removalIndices[feedId] = Int.MAX_VALUE
        uiState.update { current ->
            if (current is SuccessState) {
                current.copy(feeds = current.feeds.filter { it.id != feedId })
            } else current
        }

        viewModelScope.launch {
            when (val result = action()) {
                is NetworkSuccess<*> -> {
                    // Stamped with the current page, so the next load that starts after this point
                    // clears the entry.
                    removalIndices[feedId] = page
                }
                else -> {
                    removalIndices.remove(feedId)
                    removedFeed?.let { feed ->
                        uiState.update { current ->
                            if (current is SuccessState) {
                                // Skips the restore if a load has already brought the feed back.
                                if (current.feeds.none { it.id == feedId }) {
                                    val restored = current.feeds.toMutableList()
                                    val insertAt =
                                        removedIndex.coerceAtMost(restored.size)
                                    restored.add(insertAt, feed)
                                    current.copy(feeds = restored)
                                } else current
                            } else current
                        }
                    }
                }
            }
        }
    }

    fun loadArchiveFeeds(reload: Boolean) {
        // Only a reload cancels the running load; a page request started during a load does not
        // cancel it.
        if (reload) loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (reload) {nextCursor = null; hasMore = true
                if (uiState.value !is SuccessState) {
                    uiState.value = FeedState.Loading
                }
            }
            // A reload has just set hasMore to true, so this only stops paging past the last page.
            if (!hasMore && !reload) return@launch

            page++
            val currentPage = page

            when (val result = settingsRepository.getArchivedFeeds(cursor = if (reload) null else nextCursor, 20)) {
                is NetworkSuccess -> {
                    // Pending ids hold Int.MAX_VALUE and always stay. An id confirmed at page 3
                    // still filters a load numbered 3, which may have been fetched before the
                    // removal. It is dropped when load 4 succeeds.
                    removalIndices.entries.removeAll { it.value < currentPage }
                    val response = result.data as FeedResponse
                    val filtered = response.results.orEmpty().filter { it.id !in removalIndices }
                    val existing = (uiState.value as? SuccessState)?.feeds.orEmpty()
                    // A reload replaces the list; paging appends, and distinctBy keeps the copy
                    // already shown when a fetched id repeats.
                    val deduplicatedFeeds = if (reload) filtered else (existing + filtered).distinctBy { it.id }
                    nextCursor = cursorFromNextLink(response.next)
                    // Any non-null next link means more pages, even if the cursor taken from it is
                    // null.
                    hasMore = response.next != null
                    uiState.value = SuccessState(feeds = deduplicatedFeeds, hasMore = hasMore)
                }

                is ApiError -> {
                    // An error keeps a shown list; it replaces the list only while it is loading
                    // or after an earlier error.
                    if (uiState.value !is SuccessState) {
                        uiState.value = FeedState.Error(
                            result.message ?: "Failed to load archived feeds")
                    }
                }

                is EmptyResult -> {
                    // An empty result leaves a shown list as it is and otherwise shows Loading.
                    if (uiState.value is SuccessState) {
                    } else {
                        uiState.value = FeedState.Loading
                    }
                }
            }
        }
    }

    /**
     * Shares dropWhile's hide-then-restore behaviour with permanentlyDelete; only the repository
     * call differs.
     */
    fun unarchive(feedId: String) {
        dropWhile(feedId) { feedRepository.unarchiveFeed(feedId) }
    }

    fun permanentlyDelete(feedId: String) {
        dropWhile(feedId) { feedRepository.permanentlyDeleteFeed(feedId) }
    }
}
