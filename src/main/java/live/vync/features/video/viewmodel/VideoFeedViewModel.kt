/*
 * Holds the state of a pageable video feed: pages come from VideoFeedRepository either as the
 * general feed or around one seed video, and the current list is published through feedsFlow with
 * loading, refreshing, error and refresh-done signals beside it. Both loaders share nextCursor and
 * the isLoading guard. Once loadVideoFeedWithInitialId has set seedVideoId, later loadVideoFeed
 * and onPageSettled calls are routed back to it. Cached feeds fill the screen until a network page
 * succeeds. Like, save and repost actions change the list at once, and events from
 * FeedInteractionService then overwrite those values.
 */
package live.vync.features.video.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import clip.ClipZoomDefaults
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.repository.AuthRepository
import live.social.features.home.models.Feed
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.video.repository.VideoFeedRepository

/**
 * authRepository is not kept as a field; it only feeds currentUserIdFlow.
 */
@HiltViewModel
class VideoFeedViewModel @Inject constructor(
    private val videoRepository: VideoFeedRepository,
    private val feedRepository: FeedRepository,
    private val interactionService: FeedInteractionService,
    authRepository: AuthRepository
) : ViewModel() {

    /**
     * Eager sharing starts collection at creation, so the value is usually current when a refresh
     * copies it into cachedUserId; it reads null until the first emission.
     */
    val currentUserIdFlow = authRepository.currentUserId
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts Idle and becomes SuccessState (feeds, hasMore, isRefreshing) or ErrorState with a
     * message.
     */
    private val _feedsState = MutableStateFlow<VideoUiState>(IdleVideoState.INSTANCE)
    val feedsFlow = _feedsState.asStateFlow()

    /**
     * Only loadVideoFeedWithInitialId sets this, and only on refresh; it is separate from the
     * private isLoading guard below.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow = _isLoading.asStateFlow()

    /**
     * Raised only by an explicit refresh in loadVideoFeed, and lowered when any loadVideoFeed job
     * finishes with a result.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = _isRefreshing.asStateFlow()

    /**
     * The one-slot buffer lets tryEmit succeed without suspending; a message sent while nobody
     * collects is not kept, since there is no replay.
     */
    private val _error = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorFlow = _error.asSharedFlow()

    /**
     * Emitted only after a successful refresh in loadVideoFeed, once the new list is already in
     * _feedsState.
     */
    private val _refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEventsFlow = _refreshEvents.asSharedFlow()

    /**
     * Written by onPageSettled, so the pager can be restored to the same page.
     */
    private val _currentIndex = MutableStateFlow(0)
    val currentIndexFlow = _currentIndex.asStateFlow()

    /**
     * Shared by both loaders. A refresh resets it to null so the request starts from the first
     * page, and each successful response replaces it.
     */
    private var nextCursor: String? = null
    /**
     * Guard shared by both loaders: loadVideoFeed sets it before launching,
     * loadVideoFeedWithInitialId sets it inside its coroutine, and a refresh in loadVideoFeed goes
     * past it.
     */
    private var isLoading = false
    /** When the feed was last refreshed, and for which signed-in user: the screen reloads when either is stale. */
    var lastRefreshTime: Long = 0
        private set
    /**
     * This field and lastRefreshTime are written only after a successful refresh in loadVideoFeed;
     * loads around a seed video leave both unchanged.
     */
    var cachedUserId: String? = null
        private set
    /** The video a feed opened at one video was loaded around; its next pages load around it too. */
    private var seedVideoId: String? = null
    /**
     * Only loadVideoFeed's coroutine is kept here, so a refresh can cancel a page still in flight
     * before it lands on the new list.
     */
    private var loadJob: Job? = null
    /**
     * Keeps the scrollToVideo flag of the opening call, so later pages around the seed pass it
     * again.
     */
    private var scrollOnLoad: Boolean = false

    init {
        // Listen to real-time interaction events
        viewModelScope.launch {
            // The service sends the server's answer, or the rolled-back values when a like fails.
            interactionService.likeEventsFlow.collect { event ->
                updateLikes(event.feedId, event.hasLiked, event.likesCount)
            }
        }
        
        // Save events overwrite the flag and count the same way like events do.
        viewModelScope.launch {
            interactionService.saveEventsFlow.collect { event ->
                updateSaves(event.feedId, event.isSaved, event.savesCount)
            }
        }

        // Repost events carry the count applied by updateReposts; a null count keeps the old one.
        viewModelScope.launch {
            interactionService.repostEventsFlow.collect { event ->
                updateReposts(event.feedId, event.hasReposted, event.repostsCount)
            }
        }

        viewModelScope.launch {
            interactionService.hideEventsFlow.collect { }
        }

        // Cached feeds are shown only while no SuccessState exists, so after a network page lands,
        // later cache emissions never replace it; an empty cache leaves Idle or Error as is.
        viewModelScope.launch {
            videoRepository.getCachedVideoFeeds().collect { cachedFeeds ->
                if (_feedsState.value !is SuccessState && cachedFeeds.isNotEmpty()) {
                    _feedsState.value = SuccessState(cachedFeeds, false, false)
                }
            }
        }
    }

    /**
     * The count is chosen in order: a given total wins; otherwise it moves by one only when the
     * liked flag changes. With 4 likes, not liked, updateLikes(id, true) gives 5, and a second
     * identical call keeps 5. Unliking at 0 stays 0. States other than SuccessState are returned
     * unchanged.
     */
    fun updateLikes(videoId: String, isLiked: Boolean, totalLikes: Int? = null) {
        _feedsState.update { state ->
            if (state is SuccessState) {
                SuccessState(
                    feeds = state.feeds.map { video ->
                        if (video.id == videoId) {
                            val newCount = when {
                                totalLikes != null -> totalLikes
                                video.hasLiked != isLiked -> {
                                    val current = video.likes ?: 0
                                    if (isLiked) current + 1 else maxOf(0, current - 1)
                                }
                                else -> video.likes ?: 0
                            }
                            video.copy(
                                hasLiked = isLiked,
                                likes = newCount
                            )
                        } else video
                    },
                    hasMore = state.hasMore,
                    isRefreshing = false
                )
            } else state
        }
    }

    /**
     * Unlike likes and saves, no ±1 is derived here: a null total keeps the old reposts count, so
     * callers pass the new total themselves.
     */
    fun updateReposts(videoId: String, isReposted: Boolean, totalReposts: Int? = null) {
        _feedsState.update { state ->
            if (state is SuccessState) {
                SuccessState(
                    feeds = state.feeds.map { video ->
                        if (video.id == videoId) {
                            video.copy(
                                hasReposted = isReposted,
                                reposts = totalReposts ?: video.reposts
                            )
                        } else video
                    },
                    hasMore = state.hasMore,
                    isRefreshing = state.isRefreshing
                )
            } else state
        }
    }

    /**
     * Same count rules as updateLikes: a given total wins; otherwise ±1 only when the saved flag
     * flips, never below 0.
     */
    fun updateSaves(videoId: String, isSaved: Boolean, totalSaves: Int? = null) {
        _feedsState.update { state ->
            if (state is SuccessState) {
                SuccessState(
                    feeds = state.feeds.map { video ->
                        if (video.id == videoId) {
                            val newCount = when {
                                totalSaves != null -> totalSaves
                                video.isSaved != isSaved -> {
                                    val current = video.saves ?: 0
                                    if (isSaved) current + 1 else maxOf(0, current - 1)
                                }
                                else -> video.saves ?: 0
                            }
                            video.copy(
                                isSaved = isSaved,
                                saves = newCount
                            )
                        } else video
                    },
                    hasMore = state.hasMore,
                    isRefreshing = false
                )
            } else state
        }
    }

    /**
     * seedVideoId and scrollOnLoad are set before the guard below, so they change even when this
     * call loads nothing.
     */
    fun loadVideoFeedWithInitialId(videoId: String, refresh: Boolean = false, scrollToVideo: Boolean = false) {
        scrollOnLoad = scrollToVideo
        seedVideoId = videoId
        if (refresh) {
            // The cursor reset and the Idle state take effect even if a load is already running,
            // and that load's response will then write its own cursor.
            nextCursor = null
            // If we already have feeds, don't flip back to Idle
            if (_feedsState.value !is SuccessState) {
                _feedsState.value = IdleVideoState.INSTANCE
            }
        }

        viewModelScope.launch {
            // A second call while a load runs returns without requesting anything.
            if (isLoading) return@launch
            isLoading = true
            
            if (refresh) {
                _isLoading.value = true
            }
            
            when (val result = videoRepository.getVideoFeedWithInitialId(videoId, nextCursor, 10, scrollToVideo)) {
                is NetworkSuccess -> {
                    val response = result.data
                    nextCursor = response.pagination.nextCursor
                    
                    var updatedVideos = response.videos

                    // Enforce target video is first on REFRESH ONLY
                    if (refresh) {
                        // Moves the target to the front when it is anywhere but first: [A, T, B]
                        // becomes [T, A, B]. Index 0 needs no move, and -1 falls to the seed fetch
                        // below.
                        val targetIndex = updatedVideos.indexOfFirst { it.id == videoId }
                        if (targetIndex > 0) {
                            val targetVideo = updatedVideos[targetIndex]
                            val others = updatedVideos.filterIndexed { index, _ -> index != targetIndex }
                            updatedVideos = listOf(targetVideo) + others
                        }
                    }

                    // Fetch seed from API if target not found and we are refreshing
                    if (refresh && updatedVideos.none { it.id == videoId }) {
                        // This suspends until the details flow completes, so the list is published
                        // only after the seed lookup ends; if it yields null, the page is shown
                        // without the target.
                        val seed = fetchSeedVideo(videoId)
                        if (seed != null) {
                            updatedVideos = listOf(seed) + updatedVideos.filterNot { it.id == seed.id }
                        }
                    }
                    
                    // A refresh replaces the list; a later page is combined with the current list
                    // by FeedMerger; with no SuccessState yet, the page becomes the list.
                    _feedsState.update { current ->
                        if (current is SuccessState && !refresh) {
                            SuccessState(
                                FeedMerger.mergeFeeds(current.feeds, updatedVideos) as List<Feed>,
                                response.pagination.hasNext,
                                false
                            )
                        } else {
                            SuccessState(updatedVideos, response.pagination.hasNext, false)
                        }
                    }
                }
                is ApiError2 -> {
                    // With videos on screen, the failure is reported as a one-off message and the
                    // list stays; otherwise ErrorState replaces the screen.
                    val currentState = _feedsState.value
                    if (currentState is SuccessState && currentState.feeds.isNotEmpty()) {
                        _error.tryEmit(result.message ?: "Failed to load videos")
                    } else {
                        _feedsState.value = ErrorState(result.message ?: "Failed to load videos")
                    }
                }
                is EmptyResult -> Unit
            }
            // Cleared after every result, including EmptyResult, so onPageSettled can request the
            // next page.
            isLoading = false
            if (refresh) {
                _isLoading.value = false
            }
        }
    }

    /**
     * Collects the whole flow, so the last success wins. Exceptions are swallowed by runCatching, leaving
     * whatever was found before the failure, or null.
     */
    private suspend fun fetchSeedVideo(videoId: String): Feed? {
        var videoResult: Feed? = null
        runCatching {
            // collect returns only when the flow completes, so a later success overwrites an
            // earlier one; a success whose data is not a Feed is skipped by the safe cast.
            feedRepository.getFeedDetails(videoId).collect { result ->
                // The details call answers with the post itself.
                if (result is NetworkSuccess<*>) {
                    (result.data as? Feed)?.let { videoResult = it }
                }
            }
        }
        return videoResult
    }

    /**
     * A refresh with explicitRefresh keeps the list on screen and raises isRefreshingFlow; a
     * refresh without it drops the state to Idle first.
     */
    fun loadVideoFeed(refresh: Boolean = false, explicitRefresh: Boolean = false) {
        // A feed opened at one video loads around it, so the screen's own first load does not race
        // the opening load and replace its list.
        seedVideoId?.let { return loadVideoFeedWithInitialId(it, refresh, scrollOnLoad) }
        // A page load is skipped while another load runs; a refresh goes ahead and cancels the
        // running job instead.
        if (isLoading && !refresh) return

        if (refresh) {
            loadJob?.cancel()
            nextCursor = null
            if (explicitRefresh) {
                _isRefreshing.value = true
            } else {
                _feedsState.value = IdleVideoState.INSTANCE
            }
        }

        // Set before launching, so an immediate second page request is rejected even before the
        // coroutine starts.
        isLoading = true
        loadJob = viewModelScope.launch {
            // On refresh the limit is null, and the repository's explicitRefresh argument is true
            // for any refresh, with or without explicitRefresh.
            when (val result = videoRepository.getVideoFeed(
                cursor = nextCursor,
                limit = if (refresh) null else 10,
                explicitRefresh = refresh
            )) {
                is NetworkSuccess -> {
                    val response = result.data
                    nextCursor = response.pagination.nextCursor

                    if (refresh) {
                        lastRefreshTime = System.currentTimeMillis()
                        cachedUserId = currentUserIdFlow.value
                        
                        // The zoom defaults are cleared while holding the lock of
                        // ClipZoomDefaults.INSTANCE, so other code that synchronizes on it does
                        // not see the map mid-clear.
                        synchronized(ClipZoomDefaults.INSTANCE) {
                            ClipZoomDefaults.defaultZoom.clear()
                        }
                    }
                    
                    _feedsState.update { currentState ->
                        if (currentState is SuccessState && !refresh) {
                            SuccessState(
                                feeds = FeedMerger.mergeFeeds(currentState.feeds, response.videos) as List<Feed>,
                                hasMore = response.pagination.hasNext,
                                isRefreshing = false
                            )
                        } else {
                            SuccessState(response.videos, response.pagination.hasNext, false)
                        }
                    }

                    // Save to cache
                    videoRepository.saveVideoFeedsToCache(response.videos)

                    if (refresh) {
                        // Sent after the state update, so collectors already see the new list.
                        _refreshEvents.tryEmit(Unit)
                    }
                }
                is ApiError2 -> {
                    // Same split as the seed loader, but a failure with videos on screen reports
                    // "Failed to refresh".
                    val currentState = _feedsState.value
                    if (currentState is SuccessState && currentState.feeds.isNotEmpty()) {
                        _error.tryEmit(result.message ?: "Failed to refresh")
                    } else {
                        _feedsState.value = ErrorState(result.message ?: "Failed to load videos")
                    }
                }
                is EmptyResult -> Unit
            }
            isLoading = false
            // _isLoading is left alone here; only the seed loader drives it.
            _isRefreshing.value = false
        }
    }

    /**
     * The pager settled on [page]: it is kept for the screen's return, and the next page is loaded
     * when 5 or fewer videos are left after it (20 videos on page 14 leaves 5), around the seed
     * video for a feed opened at one video.
     */
    fun onPageSettled(page: Int) {
        _currentIndex.value = page
        val state = _feedsState.value as? SuccessState ?: return
        // feeds.size - page - 1 counts the videos after the settled page: with 12 videos, page 5
        // leaves 6 and loads nothing, while page 6 leaves 5 and loads.
        if (state.feeds.size - page - 1 > 5 || !state.hasMore || isLoading) return
        val seed = seedVideoId
        if (seed != null) loadVideoFeedWithInitialId(seed, false, scrollOnLoad) else loadVideoFeed()
    }

    /**
     * The like count goes up at once unless the video is already liked: 3 likes, not liked,
     * becomes 4, and a null count becomes 1. The request is sent in every case, and the service's
     * event later overwrites the count.
     */
    fun likeVideo(videoId: String) {
        val feed = findFeed(videoId)
        val currentLikes = feed?.likes ?: 0

        if (feed == null || feed.hasLiked != true) {
            updateLikes(videoId, true, currentLikes + 1)
        }

        viewModelScope.launch {
            interactionService.likeFeed(videoId)
        }
    }

    /**
     * The count drops only when the video is currently liked, and never below 0; the request is
     * sent regardless.
     */
    fun unlikeVideo(videoId: String) {
        val feed = findFeed(videoId)
        val currentLikes = feed?.likes ?: 0

        if (feed != null && feed.hasLiked == true) {
            updateLikes(videoId, false, (currentLikes - 1).coerceAtLeast(0))
        }

        viewModelScope.launch {
            interactionService.unlikeFeed(videoId)
        }
    }

    /**
     * updateReposts does not add one itself, so the new total is computed here: 2 reposts become
     * 3.
     */
    fun repostVideo(videoId: String) {
        val feed = findFeed(videoId)
        val currentReposts = feed?.reposts ?: 0

        if (feed == null || feed.hasReposted != true) {
            updateReposts(videoId, true, currentReposts + 1)
        }

        viewModelScope.launch {
            interactionService.repostFeed(videoId)
        }
    }

    /**
     * The count is read inside the check, since it is only needed when a repost is undone.
     */
    fun unrepostVideo(videoId: String) {
        val feed = findFeed(videoId)
        if (feed != null && feed.hasReposted == true) {
            val currentReposts = feed.reposts ?: 0
            updateReposts(videoId, false, (currentReposts - 1).coerceAtLeast(0))
        }

        viewModelScope.launch {
            interactionService.unrepostFeed(videoId)
        }
    }

    /**
     * Same pattern as likeVideo: at once +1 unless already saved, then the request, whose event
     * settles the final count.
     */
    fun saveVideo(videoId: String) {
        val feed = findFeed(videoId)
        val currentSaves = feed?.saves ?: 0

        if (feed == null || feed.isSaved != true) {
            updateSaves(videoId, true, currentSaves + 1)
        }

        viewModelScope.launch {
            interactionService.saveFeed(videoId)
        }
    }

    /**
     * Lowers saves only when the video is currently saved, floored at 0, then sends the request.
     */
    fun unsaveVideo(videoId: String) {
        val feed = findFeed(videoId)
        val currentSaves = feed?.saves ?: 0

        if (feed != null && feed.isSaved == true) {
            updateSaves(videoId, false, (currentSaves - 1).coerceAtLeast(0))
        }

        viewModelScope.launch {
            interactionService.unsaveFeed(videoId)
        }
    }

    /**
     * Returns the first video with the id, or null when the list is not loaded or does not contain
     * it; an unknown id makes the update calls above change nothing.
     */
    private fun findFeed(videoId: String): Feed? {
        return (_feedsState.value as? SuccessState)?.feeds?.firstOrNull { it.id == videoId }
    }
}
