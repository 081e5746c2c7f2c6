/*
 * Holds the UI state for a communities screen as separate StateFlows: trending and suggested
 * lists, a featured list, category chips with the communities of the chosen category, and a
 * paginated trending feed. The init block starts every load and subscribes to
 * FeedInteractionService event flows; each subscription patches the matching feed item, but only
 * while the feed is in SuccessState. Follow, like and save actions change state optimistically
 * before the network call. Follow failures are reverted here, while like, save and repost values
 * are later overwritten by whatever the service's events carry. The plain var fields are shared
 * between the init coroutines and the public methods, all running on viewModelScope.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.core.storage.CommunityFiltersStore
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.communities.api.CategoryChip
import live.vync.features.communities.api.CommunityCategory
import live.vync.features.communities.repository.CommunitiesRepository
import live.social.features.home.models.withRepostsAsOriginals
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.SuccessState
import sorting.SortType
@HiltViewModel
class CommunitiesViewModel @Inject constructor(
    private val communitiesRepository: CommunitiesRepository,
    feedRepository: FeedRepository,
    private val feedInteractionService: FeedInteractionService,
    private val authRepository: AuthRepository,
    private val communityFiltersStore: CommunityFiltersStore
) : ViewModel() {
    private val _cacheVersion = MutableStateFlow(0)

    /**
     * Starts in LoadingState and is filled from the same discovery response as the suggested list,
     * so the two always move together.
     */
    private val _discoveryState = MutableStateFlow<UiState>(LoadingState.INSTANCE)
    val discoveryFlow: StateFlow<UiState> = _discoveryState.asStateFlow()

    private val _suggestedState = MutableStateFlow<UiState>(LoadingState.INSTANCE)
    val suggestedFlow: StateFlow<UiState> = _suggestedState.asStateFlow()

    /**
     * An API error for featured communities becomes an empty success, not an error, so the UI
     * shows an empty section instead of an error message.
     */
    private val _featuredState = MutableStateFlow<UiState>(LoadingState.INSTANCE)
    val featuredFlow: StateFlow<UiState> = _featuredState.asStateFlow()

    /**
     * Set only when the featured request succeeds; it is recorded but not exposed through any
     * public flow.
     */
    private val featuredSourceState = MutableStateFlow<String?>(null)

    /**
     * First filled from filter chips, which carry only slug and label. It is then replaced by
     * getCommunityCategories results once they arrive non-empty; categoriesLoaded tracks that
     * switch.
     */
    private val categoriesState = MutableStateFlow<List<CommunityCategory>>(emptyList())
    val categoriesFlow: StateFlow<List<CommunityCategory>> = categoriesState.asStateFlow()

    /**
     * Null means no category is chosen. selectCategory compares against this value to ignore
     * repeated picks and to drop late responses.
     */
    private val selectedCategoryState = MutableStateFlow<String?>(null)
    val selectedCategoryFlow: StateFlow<String?> = selectedCategoryState.asStateFlow()

    /**
     * Starts as Loading even before any category has been picked; selectCategory(null) turns it
     * into an empty success.
     */
    private val categoryCommunitiesState = MutableStateFlow<UiState>(LoadingState.INSTANCE)
    val categoryCommunitiesFlow: StateFlow<UiState> = categoryCommunitiesState.asStateFlow()

    private val _feedsState = MutableStateFlow<FeedState>(FeedState.Loading)
    val feedsFlow: StateFlow<FeedState> = _feedsState.asStateFlow()

    /**
     * Stays Idle until either the cached filters or the network filters arrive.
     */
    private val _filtersState = MutableStateFlow<CommunityFiltersUiState>(CommunityFiltersUiState.Idle)

    /**
     * Read at the start of every feed request, so each page uses whatever sort type is held at
     * that moment.
     */
    private val _feedFilterState = MutableStateFlow(SortType.DEFAULT)
    
    private val currentUserIdState = MutableStateFlow<String?>(null)
    
    /**
     * Cursor of the next feed page; null makes the next request fetch from the start.
     */
    private var cursor: String? = null
    /**
     * Stops a second page load from starting while one is running; a refresh clears it by force.
     */
    private var feedsLoading = false
    /**
     * The most recently started feed job. Its identity decides which finishing job may clear
     * feedsLoading.
     */
    private var feedsJob: Job? = null

    /**
     * Becomes true once server categories have been stored, after which chips from the filters no
     * longer overwrite categoriesState.
     */
    private var categoriesLoaded = false

    init {
        // Listen for all interaction events
        viewModelScope.launch {
            // Copies hasLiked and the server likes count from each event onto the matching feed.
            // This replaces the count guessed by updateFeedLikes; events that arrive while the
            // feed is Loading or Error are dropped.
            feedInteractionService.likeEventsFlow.collect { update ->
                val currentState = _feedsState.value
                if (currentState is SuccessState) {
                    val updatedFeeds = currentState.feeds.map { feed ->
                        if (feed.id == update.feedId) {
                            feed.copy(
                                hasLiked = update.hasLiked,
                                likes = update.likesCount
                            )
                        } else feed
                    }
                    // copy keeps hasMore and isRefreshing, so an event never interrupts a refresh
                    // indicator or paging.
                    _feedsState.value = currentState.copy(feeds = updatedFeeds)
                }
            }
        }
        
        viewModelScope.launch {
            // Only isSaved is taken from the event; the saves count stays as updateFeedSaves
            // computed it.
            feedInteractionService.saveEventsFlow.collect { update ->
                val currentState = _feedsState.value
                if (currentState is SuccessState) {
                    val updatedFeeds = currentState.feeds.map { feed ->
                        if (feed.id == update.feedId) {
                            feed.copy(isSaved = update.isSaved)
                        } else feed
                    }
                    _feedsState.value = currentState.copy(feeds = updatedFeeds)
                }
            }
        }
        
        viewModelScope.launch {
            // A hidden feed keeps its place in the list, marked by isHidden, instead of being
            // removed.
            feedInteractionService.hideEventsFlow.collect { update ->
                val currentState = _feedsState.value
                if (currentState is SuccessState) {
                    val updatedFeeds = currentState.feeds.map { feed ->
                        if (feed.id == update.feedId) {
                            feed.copy(isHidden = update.isHidden)
                        } else feed
                    }
                    _feedsState.value = currentState.copy(feeds = updatedFeeds)
                }
            }
        }
        
        viewModelScope.launch {
            // Reposts follow the same pattern as likes: both the flag and the count come from the
            // event.
            feedInteractionService.repostEventsFlow.collect { update ->
                val currentState = _feedsState.value
                if (currentState is SuccessState) {
                    val updatedFeeds = currentState.feeds.map { feed ->
                        if (feed.id == update.feedId) {
                            feed.copy(
                                hasReposted = update.hasReposted,
                                reposts = update.repostsCount
                            )
                        } else feed
                    }
                    _feedsState.value = currentState.copy(feeds = updatedFeeds)
                }
            }
        }
        
        // Listen to miscellaneous feed events
        viewModelScope.launch {
            // Only archive and delete remove an item. For example, with feeds [a, b, c] a delete
            // event for b leaves [a, c]; any other kind writes the same list back.
            feedInteractionService.miscEventsFlow.collect { event ->
                val currentState = _feedsState.value
                if (currentState is SuccessState) {
                    val updatedFeeds = when (event.kind) {
                        "archive", "delete" ->
                            currentState.feeds.filter { it.id != event.feedId }
                        // Other events don't modify the events list
                        else -> currentState.feeds
                    }
                    _feedsState.value = currentState.copy(feeds = updatedFeeds)
                }
            }
        }
        Timber.tag("CommunitiesViewModel")
        ErrorReporter.d("init")
        viewModelScope.launch {
            // Mirrors the current user id from the auth repository for as long as the view model
            // lives.
            authRepository.currentUserId.collect { userId ->
                currentUserIdState.value = userId
            }
        }

        Timber.tag("CommunitiesViewModel")
        ErrorReporter.d("init")

        // Trigger discovery load with cache enabled
        viewModelScope.launch {
            // The flow is collected for the life of the scope, so each emission replaces both
            // lists again.
            communitiesRepository.getCommunityDiscoveryWithCache(refresh = false)
                .collect { result ->
                    // One response fills both lists, so they always update together; an empty
                    // result leaves both as they are.
                    when (result) {
                        is NetworkResult.Success -> {
                            _discoveryState.value = CommunitiesSuccess(result.data.trendingCommunities)
                            _suggestedState.value = CommunitiesSuccess(result.data.recommendedCommunities)
                        }
                        is NetworkResult.ApiError -> {
                            // Both lists show the same message, since they come from a single
                            // request.
                            val message = result.message ?: "Failed to load communities"
                            _discoveryState.value = CommunityError(message)
                            _suggestedState.value = CommunityError(message)
                        }
                        is NetworkResult.EmptyResult -> { }
                    }
                }
        }

        // Load featured communities
        viewModelScope.launch {
            // A one-shot request; an EmptyResult leaves the featured list in LoadingState.
            when (val result = communitiesRepository.getFeaturedCommunities()) {
                is NetworkResult.Success -> {
                    featuredSourceState.value = result.data.source
                    _featuredState.value = CommunitiesSuccess(result.data.results)
                    Timber.tag("CommunitiesViewModel")
                    ErrorReporter.d(
                        "init",
                        mapOf("source" to result.data.source, "count" to result.data.results.size)
                    )
                }
                is NetworkResult.ApiError -> {
                    Timber.tag("CommunitiesViewModel")
                    ErrorReporter.e("init", result.message ?: "Featured communities error")
                    _featuredState.value = CommunitiesSuccess(emptyList())
                }
                is NetworkResult.EmptyResult -> { }
            }
        }

        Timber.tag("CommunitiesViewModel")
        ErrorReporter.d("init")
        viewModelScope.launch {
            // Cached filters are shown first so the chips appear before the network answers. A
            // later network success replaces them; a later failure keeps them.
            val cachedFilters = communityFiltersStore.load()
            if (cachedFilters != null) {
                _filtersState.value = CommunityFiltersUiState.Content(
                    categories = cachedFilters.categories,
                    trendingHashtags = cachedFilters.trendingHashtags
                )
                updateCategories(cachedFilters.categories)
            }

            when (val result = communitiesRepository.getCommunityFilters()) {
                is NetworkResult.Success -> {
                    Timber.tag("CommunitiesViewModel")
                    ErrorReporter.d(
                        "init",
                        mapOf(
                            "categories" to result.data.categories.size,
                            "hashtags" to result.data.trendingHashtags.size
                        )
                    )
                    _filtersState.value = CommunityFiltersUiState.Content(
                        categories = result.data.categories,
                        trendingHashtags = result.data.trendingHashtags
                    )
                    // The fresh filters are stored so the next launch can show them immediately.
                    communityFiltersStore.save(result.data)
                    updateCategories(result.data.categories)
                }
                is NetworkResult.ApiError -> {
                    Timber.tag("CommunitiesViewModel")
                    ErrorReporter.e("init", result.message ?: "Filters error")
                    // With no cache and a failed request, empty content is set so the UI leaves
                    // Idle rather than waiting forever.
                    if (cachedFilters == null) {
                        _filtersState.value = CommunityFiltersUiState.Content(
                            categories = emptyList(),
                            trendingHashtags = emptyList()
                        )
                    }
                }
                is NetworkResult.EmptyResult -> { }
            }

            // Runs after the filters finish, in the same coroutine, so server categories overwrite
            // chip-derived ones. From then on updateCategories ignores chips.
            loadCategoryCounts()
        }

        // Load initial feeds
        loadFeeds(refresh = false)
    }

    
    /**
     * Marks the community followed everywhere it appears before the request; the request result
     * decides whether to undo that.
     */
    fun followCommunity(communityId: String) {
        updateCommunityFollowState(communityId, isFollowed = true)
        viewModelScope.launch {
            val result = communitiesRepository.followCommunity(communityId)
            when (result) {
                is NetworkResult.Success -> {
                    // A follow that becomes a request leaves the community unfollowed, so the
                    // optimistic count increase is also reversed.
                    if (result.data.isRequest) {
                        // Only a follow request was made - revert the optimistic update
                        updateCommunityFollowState(communityId, isFollowed = false)
                    }
                }
                is NetworkResult.ApiError -> {
                    // Revert on error
                    updateCommunityFollowState(communityId, isFollowed = false)
                }
                is NetworkResult.EmptyResult -> { }
            }
        }
    }
    
    /**
     * The local count is adjusted at once; the service's like event later sets the final values.
     */
    fun likeFeed(feedId: String) {
        // Optimistic update
        updateFeedLikes(feedId, isLiked = true, likesCount = null)
        viewModelScope.launch {
            feedInteractionService.likeFeed(feedId)
        }
    }
    
    /**
     * With refresh, any running load is cancelled, the cursor is reset and existing items stay
     * visible with isRefreshing set. Without refresh, the next page is appended, or nothing
     * happens if a load is already running.
     */
    fun loadFeeds(refresh: Boolean = false) {
        if (refresh) {
            feedsJob?.cancel()
            feedsLoading = false
            cursor = null
            val current = _feedsState.value
            _feedsState.value = if (current is SuccessState && current.feeds.isNotEmpty()) {
                current.copy(isRefreshing = true)
            } else {
                FeedState.Loading
            }
        }

        // A refresh has already cleared the flag above, so a refresh always starts a new job while
        // a plain page load can be skipped.
        if (feedsLoading) return
        feedsLoading = true
        // LAZY start ensures feedsJob is assigned before the body runs, so the check in finally
        // matches even if the coroutine completes without suspending.
        val job = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val currentJob = coroutineContext[Job]
            try {
                val result = communitiesRepository.getCommunityTrendingFeeds(_feedFilterState.value, cursor)
                // If a refresh cancelled this job during the request, the stale result is
                // discarded here instead of being merged.
                ensureActive()
                when (result) {
                    is NetworkResult.Success -> {
                        // A null result list is treated as empty before passing through
                        // withRepostsAsOriginals.
                        val normalizedFeeds = withRepostsAsOriginals(result.data.results ?: emptyList())
                        // When pagination is missing, the cursor becomes null, so the next call
                        // requests the first page again.
                        cursor = result.data.pagination?.nextCursor

                        _feedsState.update { currentState ->
                            when {
                                // The refresh flag captured from the call makes this page replace
                                // the list. A first page after Loading or Error also replaces it.
                                refresh || currentState !is SuccessState -> {
                                    SuccessState(
                                        feeds = normalizedFeeds,
                                        hasMore = result.data.pagination?.hasNext ?: false,
                                        isRefreshing = false
                                    )
                                }
                                else -> {
                                    // Items already shown are skipped. For example, existing ids
                                    // [1, 2, 3] plus page [3, 4] gives [1, 2, 3, 4].
                                    val existingIds = currentState.feeds.map { it.id }.toSet()
                                    val newFeeds = normalizedFeeds.filterNot { existingIds.contains(it.id) }
                                    SuccessState(
                                        feeds = currentState.feeds + newFeeds,
                                        hasMore = result.data.pagination?.hasNext ?: false,
                                        isRefreshing = false
                                    )
                                }
                            }
                        }
                    }
                    is NetworkResult.ApiError -> {
                        // An error replaces the whole state, so items already shown are dropped in
                        // favour of the error.
                        _feedsState.value = FeedState.Error(result.message ?: "Failed to load feeds")
                    }
                    is NetworkResult.EmptyResult -> { }
                }
            } finally {
                // Only the latest job may clear the flag. A cancelled older job finishing late
                // must not unlock a load that a newer job still owns.
                if (feedsJob === currentJob) {
                    feedsLoading = false
                }
            }
        }
        feedsJob = job
        job.start()
    }
    
    fun saveFeed(feedId: String) {
        // Optimistic update
        updateFeedSaves(feedId, isSaved = true)
        viewModelScope.launch {
            feedInteractionService.saveFeed(feedId)
        }
    }


    /**
     * Choosing the same category again does nothing. Clearing the choice shows an empty list
     * without any request.
     */
    fun selectCategory(category: String?) {
        if (selectedCategoryState.value == category) return

        selectedCategoryState.value = category

        if (category == null) {
            categoryCommunitiesState.value = CommunitiesSuccess(emptyList())
            return
        }

        categoryCommunitiesState.value = LoadingState.INSTANCE

        viewModelScope.launch {
            when (val result = communitiesRepository.getCommunitiesByCategory(category)) {
                is NetworkResult.Success -> {
                    // A response for a category that is no longer selected is ignored, so fast
                    // switching never shows communities from an earlier pick.
                    if (selectedCategoryState.value != category) return@launch
                    categoryCommunitiesState.value = CommunitiesSuccess(result.data.results ?: emptyList())
                }
                is NetworkResult.ApiError -> {
                    if (selectedCategoryState.value != category) return@launch
                    categoryCommunitiesState.value = CommunityError(
                        result.message ?: "Failed to load communities"
                    )
                }
                is NetworkResult.EmptyResult -> { }
            }
        }
    }

    /**
     * An empty success keeps the chip-derived categories and leaves categoriesLoaded false, so
     * later chips may still fill the list.
     */
    private suspend fun loadCategoryCounts() {
        when (val result = communitiesRepository.getCommunityCategories()) {
            is NetworkResult.Success -> {
                if (result.data.results.isNotEmpty()) {
                    categoriesLoaded = true
                    categoriesState.value = result.data.results
                }
            }
            is NetworkResult.ApiError -> {
                Timber.tag("CommunitiesViewModel")
                ErrorReporter.e("loadCategoryCounts", result.message ?: "Categories error")
            }
            is NetworkResult.EmptyResult -> { }
        }
    }

    /**
     * Only an ApiError restores the follow; success and EmptyResult both keep the optimistic
     * unfollow.
     */
    fun unfollowCommunity(communityId: String) {
        updateCommunityFollowState(communityId, isFollowed = false)
        viewModelScope.launch {
            val result = communitiesRepository.unfollowCommunity(communityId)
            if (result is NetworkResult.ApiError) {
                updateCommunityFollowState(communityId, isFollowed = true)
            }
        }
    }
    
    fun unlikeFeed(feedId: String) {
        // Optimistic update
        updateFeedLikes(feedId, isLiked = false, likesCount = null)
        viewModelScope.launch {
            feedInteractionService.unlikeFeed(feedId)
        }
    }
    
    fun unsaveFeed(feedId: String) {
        // Optimistic update
        updateFeedSaves(feedId, isSaved = false)
        viewModelScope.launch {
            feedInteractionService.unsaveFeed(feedId)
        }
    }
    
    /**
     * Applies the change to every list holding the community, since the same community can appear
     * in several sections. Lists in Loading or Error, or without that id, stay untouched.
     */
    private fun updateCommunityFollowState(communityId: String, isFollowed: Boolean) {
        val targets = listOf(_discoveryState, _suggestedState, _featuredState, categoryCommunitiesState)
        targets.forEach { stateFlow ->
            stateFlow.update { current ->
                if (current is CommunitiesSuccess && current.communities.any { it.id == communityId }) {
                    CommunitiesSuccess(current.communities.map { community ->
                        if (community.id == communityId) {
                            // followersCount is used first, then memberCount, then 0. For example,
                            // followersCount null and memberCount 10 become 11 in both fields
                            // after a follow.
                            var count = community.followersCount ?: community.memberCount ?: 0
                            // The count only changes when the flag actually flips, so repeated
                            // calls do not count twice and a revert subtracts exactly once; it
                            // never drops below zero.
                            if (community.isFollowed != isFollowed) {
                                count = if (isFollowed) count + 1 else maxOf(0, count - 1)
                            }
                            community.copy(
                                isFollowed = isFollowed,
                                followersCount = count,
                                memberCount = count
                            )
                        } else community
                    })
                } else current
            }
        }
    }
    
    /**
     * A non-null likesCount is used as given; every caller here passes null, so the count is
     * always derived from the current flag.
     */
    private fun updateFeedLikes(feedId: String, isLiked: Boolean, likesCount: Int?) {
        _feedsState.update { current ->
            if (current is SuccessState) {
                val updatedFeeds = current.feeds.map { feed ->
                    if (feed.id == feedId) {
                        val newLikes = likesCount ?: run {
                            val currentCount = feed.likes ?: 0
                            // Example: likes 5 with hasLiked false and isLiked true gives 6; likes
                            // 0 with an unlike stays 0.
                            if (feed.hasLiked != isLiked) {
                                if (isLiked) currentCount + 1 else maxOf(0, currentCount - 1)
                            } else {
                                currentCount
                            }
                        }
                        feed.copy(
                            hasLiked = isLiked,
                            likes = newLikes
                        )
                    } else feed
                }
                // hasMore and isRefreshing are copied so an optimistic change does not affect
                // paging or the refresh indicator.
                SuccessState(updatedFeeds, current.hasMore, current.isRefreshing)
            } else current
        }
    }
    
    /**
     * Same flip rule as likes: saves 2 with isSaved false becomes 3 on save; saving twice still
     * gives 3.
     */
    private fun updateFeedSaves(feedId: String, isSaved: Boolean) {
        _feedsState.update { current ->
            if (current is SuccessState) {
                val updatedFeeds = current.feeds.map { feed ->
                    if (feed.id == feedId) {
                        val currentSaves = feed.saves ?: 0
                        val newSaves = if (feed.isSaved != isSaved) {
                            if (isSaved) currentSaves + 1 else maxOf(0, currentSaves - 1)
                        } else {
                            currentSaves
                        }
                        feed.copy(
                            isSaved = isSaved,
                            saves = newSaves
                        )
                    } else feed
                }
                SuccessState(updatedFeeds, current.hasMore, current.isRefreshing)
            } else current
        }
    }

    // Filter chips only fill the categories until the category counts have been loaded
    private fun updateCategories(categories: List<CategoryChip>) {
        // Empty chip lists are ignored, and nothing changes once server categories have been
        // loaded.
        if (categories.isNotEmpty() && !categoriesLoaded) {
            categoriesState.value = categories.map { chip ->
                CommunityCategory(
                    slug = chip.slug,
                    label = chip.label
                )
            }
        }
    }

}
