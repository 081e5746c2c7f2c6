package live.vync.features.home.viewmodel

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.imagepipeline.nativecode.c_2
import dagger.hilt.android.lifecycle.HiltViewModel
import diagnostics.DebugTrace
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkMonitor
import live.vync.features.auth.repository.AuthRepository
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedPoll
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.profile.search.PostSearchScope
/**
 * Holds five independent feed lists (discover, following, hashtag, search, trending). Each is a
 * StateFlow that starts in Loading and becomes Success or Error. Local edits such as hiding,
 * voting and translating apply to every list that contains the post.
 */
@HiltViewModel
class FeedViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    private val interactionService: FeedInteractionService,
    private val authRepository: AuthRepository,
    private val networkMonitor: NetworkMonitor
) : ViewModel() {

    private val _discoverFeeds = MutableStateFlow<FeedState>(FeedState.Loading)
    val discoverFeeds: StateFlow<FeedState> = _discoverFeeds.asStateFlow()

    private val _followingFeeds = MutableStateFlow<FeedState>(FeedState.Loading)
    val followingFeeds: StateFlow<FeedState> = _followingFeeds.asStateFlow()

    private val _hashtagFeeds = MutableStateFlow<FeedState>(FeedState.Loading)
    val hashtagFeeds: StateFlow<FeedState> = _hashtagFeeds.asStateFlow()

    private val _searchFeeds = MutableStateFlow<FeedState>(FeedState.Loading)
    val searchFeeds: StateFlow<FeedState> = _searchFeeds.asStateFlow()

    private val _trendingFeeds = MutableStateFlow<FeedState>(FeedState.Loading)
    val trendingFeeds: StateFlow<FeedState> = _trendingFeeds.asStateFlow()

    private val _notice = MutableStateFlow<FeedState?>(null)
    val notice: StateFlow<FeedState?> = _notice.asStateFlow()
    private val _alert = MutableStateFlow<FeedState?>(null)
    val alert: StateFlow<FeedState?> = _alert.asStateFlow()

    var currentHashtag: String? = null
    var currentSearchQuery: String? = null
    var searchFilter: PostSearchScope? = null
    var discoverPage = 0
    var followingPage = 1
    var discoverLoaded = false
    var followingLoaded = false
    var hashtagLoaded = false
    var searchLoaded = false
    var trendingLoaded = false
    var initialLoadComplete = false
    var hashtagCursor: String? = null
    var searchCursor: String? = null
    var trendingCursor: String? = null

    private var searchJob: Job? = null
    private var trendingJob: Job? = null

    private val feedJobs = mutableMapOf<String, Job>()

    /**
     * Properties declared below this block, such as mutedAuthorJobs, are not yet initialized while
     * it runs. Nothing reached from here may touch them.
     */
    init {
        viewModelScope.launch {
            authRepository.getCurrentUserId().collect { userId ->
                if (userId != null && followingLoaded) loadFollowingFeed(true)
            }
        }
        viewModelScope.launch {
            interactionService.updatedFeeds.collect { feed ->
                updateFeedInAllLists(feed.id) { feed }
            }
        }
        viewModelScope.launch {
            interactionService.deletedFeedIds.collect { feedId -> removeFeedFromAll(feedId) }
        }
        viewModelScope.launch {
            interactionService.blockedUserIds.collect { userId -> removeFeedsByAuthorFromAll(userId) }
        }
        viewModelScope.launch {
            interactionService.archivedFeedIds.collect { feedId -> removeFeedFromAll(feedId) }
        }
        viewModelScope.launch {
            // Puts a newly created post at the top of discover and following when those lists are
            // in Success. It is skipped in a list that already holds that id.
            interactionService.createdFeeds.collect { feed -> reinsertFeedInAll(feed, 0, 0) }
        }
        viewModelScope.launch {
            interactionService.errors.collect { }
        }
        viewModelScope.launch {
            feedRepository.getCachedFeeds("discover")
                .catch { }
                .collect { cached ->
                    if (cached.isNotEmpty() && _discoverFeeds.value !is FeedState.Success) {
                        _discoverFeeds.value = FeedState.Success(feeds = cached, hasMorePages = true)
                    }
                }
        }
        viewModelScope.launch {
            feedRepository.getCachedFeeds("following")
                .catch { }
                .collect { cached ->
                    if (cached.isNotEmpty() && _followingFeeds.value !is FeedState.Success) {
                        _followingFeeds.value = FeedState.Success(feeds = cached, hasMorePages = true)
                    }
                }
        }
        viewModelScope.launch {
            networkMonitor.isOnline.collect { online ->
                if (online && _discoverFeeds.value is FeedState.Error) loadDiscoverFeed(true)
            }
        }
        feedJobs.remove("discover")
        feedJobs.remove("following")
        loadDiscoverFeed(true)
        loadFollowingFeed(true)
    }

    private val mutedAuthorJobs = mutableMapOf<String, Job>()

    fun loadDiscoverFeed(refresh: Boolean) {
        Timber.tag("FeedViewModel")
        DebugTrace.log()
        if (refresh) {
            discoverPage = 0
            val current = _discoverFeeds.value
            if (current is FeedState.Success && current.feeds.isNotEmpty()) {
                // These are positional arguments to copy, so their order must match
                // FeedState.Success's constructor. The current posts stay visible while the
                // refresh runs.
                _discoverFeeds.value = current.copy(current.feeds, current.hasMorePages, true, false, null)
            } else {
                _discoverFeeds.value = FeedState.Loading
            }
        }

        viewModelScope.launch {
            // Signed-in users get the discover endpoint. Everyone else gets the public feed.
            val result = if (authRepository.isAuthenticated()) feedRepository.getDiscoverFeeds()
            else feedRepository.getPublicFeeds()
            result.onSuccess { feeds ->
                val distinctFeeds = feeds.distinctBy { it.id }
                discoverLoaded = true
                // The result replaces the whole state, including any refresh flag set above.
                _discoverFeeds.update {
                    FeedState.Success(
                        feeds = distinctFeeds,
                        hasMorePages = distinctFeeds.isNotEmpty()
                    )
                }
            }
            result.onFailure { _discoverFeeds.update { FeedState.Error("Unable to load feed") } }
        }
    }

    fun loadFollowingFeed(refresh: Boolean) {
        if (refresh) {
            followingPage = 1
            val current = _followingFeeds.value
            if (current is FeedState.Success && current.feeds.isNotEmpty()) {
                _followingFeeds.value = current.copy(current.feeds, current.hasMorePages, true, false, null)
            } else {
                _followingFeeds.value = FeedState.Loading
            }
        }
        viewModelScope.launch {
            val result = if (authRepository.isAuthenticated()) feedRepository.getFollowingFeeds()
            else feedRepository.getPublicFeeds()
            result.onSuccess { feeds ->
                val distinctFeeds = feeds.distinctBy { it.id }
                // Page 1 has now loaded, so 2 is the next page to request. A refresh resets it to
                // 1 first.
                followingPage = 2
                followingLoaded = true
                _followingFeeds.update {
                    FeedState.Success(
                        feeds = distinctFeeds,
                        hasMorePages = feeds.isNotEmpty()
                    )
                }
            }
            result.onFailure { _followingFeeds.update { FeedState.Error("Unable to load following feed") } }
        }
    }

    fun loadHashtagFeed(hashtag: String, refresh: Boolean) {
        // Repeating the same tag without refresh is a no-op once it has loaded. From Loading or
        // Error it fetches again without touching the state.
        if (hashtag == currentHashtag && !refresh) {
            if (_hashtagFeeds.value is FeedState.Success) return
        } else {
            currentHashtag = hashtag
            if (refresh) {
                hashtagCursor = null
                val current = _hashtagFeeds.value
                if (current is FeedState.Success && current.feeds.isNotEmpty()) {
                    _hashtagFeeds.value = current.copy(isRefreshing = true)
                } else {
                    _hashtagFeeds.value = FeedState.Loading
                }
            } else {
                // A different tag clears to Loading so the previous tag's posts are not shown
                // under the new one.
                hashtagCursor = null
                _hashtagFeeds.value = FeedState.Loading
            }
        }

        viewModelScope.launch {
            feedRepository.getHashtagFeeds(hashtag).onSuccess { feeds ->
                val distinctFeeds = feeds.distinctBy { it.id }
                hashtagLoaded = true
                _hashtagFeeds.update { FeedState.Success(feeds = distinctFeeds, hasMorePages = false) }
            }.onFailure { _hashtagFeeds.update { FeedState.Error("Unable to load hashtag feed") } }
        }
    }

    fun loadSearchFeed(query: String, refresh: Boolean, filter: PostSearchScope?) {
        if (query == currentSearchQuery && filter == searchFilter && !refresh) {
            if (_searchFeeds.value is FeedState.Success) return
        } else {
            // Cancels the in-flight search so a slower, older query cannot overwrite this one's
            // results.
            searchJob?.cancel()
            searchLoaded = false
            currentSearchQuery = query
            searchFilter = filter
            if (refresh) {
                searchCursor = null
                val current = _searchFeeds.value
                if (current is FeedState.Success && current.feeds.isNotEmpty()) {
                    _searchFeeds.value = current.copy(isRefreshing = true)
                } else {
                    _searchFeeds.value = FeedState.Loading
                }
            } else {
                searchCursor = null
                _searchFeeds.value = FeedState.Loading
            }
        }

        searchJob = viewModelScope.launch {
            feedRepository.searchFeeds(query, filter, searchCursor)
                .onSuccess { feeds ->
                    val distinctFeeds = feeds.distinctBy { it.id }
                    searchLoaded = true
                    _searchFeeds.update { FeedState.Success(feeds = distinctFeeds, hasMorePages = feeds.isNotEmpty()) }
                }
                .onFailure { _searchFeeds.update { FeedState.Error("Unable to search feed") } }
        }
    }

    fun loadTrendingFeed(refresh: Boolean) {
        // Trending has no key, so once loaded only a refresh fetches it again.
        if (_trendingFeeds.value is FeedState.Success && !refresh) {
            return
        } else {
            trendingJob?.cancel()
            trendingLoaded = false
            if (refresh) {
                trendingCursor = null
                val current = _trendingFeeds.value
                if (current is FeedState.Success && current.feeds.isNotEmpty()) {
                    _trendingFeeds.value = current.copy(isRefreshing = true)
                } else {
                    _trendingFeeds.value = FeedState.Loading
                }
            } else {
                trendingCursor = null
                _trendingFeeds.value = FeedState.Loading
            }
        }

        trendingJob = viewModelScope.launch {
            val result = if (authRepository.isAuthenticated()) feedRepository.getTrendingFeeds()
            else feedRepository.getPublicTrendingFeeds()
            result.onSuccess { feeds ->
                val distinctFeeds = feeds.distinctBy { it.id }
                trendingLoaded = true
                _trendingFeeds.update {
                    FeedState.Success(
                        feeds = distinctFeeds,
                        hasMorePages = feeds.isNotEmpty()
                    )
                }
            }
            result.onFailure { _trendingFeeds.update { FeedState.Error("Unable to load trending feed") } }
        }
    }

    /**
     * Changes nothing locally. The lists change only if interactionService emits on a stream
     * collected in init.
     */
    fun likeFeed(feedId: String) {
        viewModelScope.launch { interactionService.likeFeed(feedId) }
    }

    fun unlikeFeed(feedId: String) {
        viewModelScope.launch { interactionService.unlikeFeed(feedId) }
    }

    fun repostFeed(feedId: String) {
        viewModelScope.launch { interactionService.repostFeed(feedId) }
    }

    fun unrepostFeed(feedId: String) {
        viewModelScope.launch { interactionService.unrepostFeed(feedId) }
    }

    fun saveFeed(feedId: String) {
        viewModelScope.launch { interactionService.saveFeed(feedId) }
    }

    fun unsaveFeed(feedId: String) {
        viewModelScope.launch { interactionService.unsaveFeed(feedId) }
    }

    /**
     * Marks the post hidden in place in all five lists before the request is sent. The post stays
     * in the lists.
     */
    fun hideFeed(feedId: String) {
        setFeedHidden(feedId, "discover", true)
        setFeedHidden(feedId, "following", true)
        setFeedHidden(feedId, "hashtag", true)
        setFeedHidden(feedId, "search", true)
        setFeedHidden(feedId, "trending", true)
        viewModelScope.launch { interactionService.hideFeed(feedId) }
    }

    fun unhideFeed(feedId: String) {
        setFeedHidden(feedId, "discover", false)
        setFeedHidden(feedId, "following", false)
        setFeedHidden(feedId, "hashtag", false)
        setFeedHidden(feedId, "search", false)
        setFeedHidden(feedId, "trending", false)
        viewModelScope.launch { interactionService.unhideFeed(feedId) }
    }

    fun archiveFeed(feedId: String) {
        viewModelScope.launch { interactionService.archiveFeed(feedId) }
    }

    fun restoreFeed(feedId: String) {
        viewModelScope.launch { interactionService.restoreFeed(feedId) }
    }

    fun permanentlyDeleteFeed(feedId: String) {
        viewModelScope.launch { interactionService.permanentlyDeleteFeed(feedId) }
    }

    fun blockUser(userId: String) {
        viewModelScope.launch { interactionService.blockUser(userId) }
    }

    fun muteAuthor(authorId: String) {
        // A blank id could match posts whose author id is blank, so it is ignored.
        if (authorId.isBlank()) return
        // Removes the author's posts at once. The job is kept so a quick unmute can cancel a mute
        // request that is still pending.
        removeFeedsByAuthorFromAll(authorId)
        val job = viewModelScope.launch { interactionService.muteAuthor(authorId) }
        mutedAuthorJobs[authorId] = job
    }

    fun unmuteAuthor(authorId: String) {
        if (authorId.isBlank()) return
        // The job is taken out of the map first, so it is cancelled at most once. Cancelling a
        // finished job has no effect.
        val muteJob = mutedAuthorJobs.remove(authorId)
        viewModelScope.launch {
            muteJob?.cancel()
            interactionService.unmuteAuthor(authorId)
        }
    }

    /**
     * Returns null when the post is in neither the discover nor the following Success list. The
     * returned result carries what undoNotInterested needs to restore it.
     */
    fun markNotInterested(feedId: String): NotInterestedResult? {
        val discoverState = _discoverFeeds.value as? FeedState.Success
        val followingState = _followingFeeds.value as? FeedState.Success
        val feed = discoverState?.feeds?.firstOrNull { it.id == feedId }
            ?: followingState?.feeds?.firstOrNull { it.id == feedId }
            ?: return null
        // Indices are captured before removal so that a failure or an undo puts the post back
        // where it was. A null index means the post was absent from that list.
        val discoverIndex = discoverState?.feeds?.indexOfFirst { it.id == feedId }?.takeIf { it >= 0 }
        val followingIndex = followingState?.feeds?.indexOfFirst { it.id == feedId }?.takeIf { it >= 0 }
        // Only discover and following are filtered. The other three lists keep the post.
        removeFeedFromAll(feedId)
        viewModelScope.launch {
            interactionService.markNotInterested(feedId)
                .onFailure { reinsertFeedInAll(feed, discoverIndex, followingIndex) }
        }
        return NotInterestedResult(feed, discoverIndex, followingIndex)
    }

    fun undoNotInterested(result: NotInterestedResult) {
        // Reinsertion skips lists that already contain the id, so undo after a failed request does
        // not duplicate the post.
        reinsertFeedInAll(result.feed, result.discoverIndex, result.followingIndex)
        viewModelScope.launch {
            interactionService.undoNotInterested(result.feed.id)
        }
    }

    fun votePoll(feedId: String, pollId: String, optionId: String, feedType: String) {
        // The poll snapshot comes from the list named by feedType and is used to roll back all
        // five lists if the vote fails.
        val state = feedStateFor(feedType).value
        val feed = if (state is FeedState.Success) state.feeds.firstOrNull { it.id == feedId } else null
        val currentPoll = feed?.poll
        val applyVote: (Feed) -> Feed = { current ->
            val poll = current.poll
            if (poll == null) {
                current
            } else {
                // Only a first vote increases the total. For example, 10 votes become 11 on a
                // first vote, and switching option afterwards keeps 11.
                val alreadyVoted = poll.hasVoted || poll.userVotedOption != null
                current.copy(
                    poll = poll.copy(
                        totalVotes = if (alreadyVoted) poll.totalVotes else poll.totalVotes + 1,
                        hasVoted = true,
                        userVotedOption = optionId
                    )
                )
            }
        }
        updateFeedInList(applyVote, "discover", feedId)
        updateFeedInList(applyVote, "following", feedId)
        updateFeedInList(applyVote, "hashtag", feedId)
        updateFeedInList(applyVote, "search", feedId)
        updateFeedInList(applyVote, "trending", feedId)
        viewModelScope.launch {
            feedRepository.votePoll(pollId, optionId).onFailure {
                setFeedPoll(feedId, "discover", currentPoll)
                setFeedPoll(feedId, "following", currentPoll)
                setFeedPoll(feedId, "hashtag", currentPoll)
                setFeedPoll(feedId, "search", currentPoll)
                setFeedPoll(feedId, "trending", currentPoll)
            }
        }
    }

    fun translateFeed(feedId: String, sourceLang: String, targetLang: String) {
        val feed = (_discoverFeeds.value as? FeedState.Success)?.feeds?.firstOrNull { it.id == feedId }
            ?: (_followingFeeds.value as? FeedState.Success)?.feeds?.firstOrNull { it.id == feedId }
            ?: (_hashtagFeeds.value as? FeedState.Success)?.feeds?.firstOrNull { it.id == feedId }
            ?: (_searchFeeds.value as? FeedState.Success)?.feeds?.firstOrNull { it.id == feedId }
            ?: (_trendingFeeds.value as? FeedState.Success)?.feeds?.firstOrNull { it.id == feedId }
        // A post that already has a translation toggles back to the original without a request.
        if (feed?.translatedContent != null) {
            setFeedTranslation(feedId, "discover", null, false)
            setFeedTranslation(feedId, "following", null, false)
            setFeedTranslation(feedId, "hashtag", null, false)
            setFeedTranslation(feedId, "search", null, false)
            setFeedTranslation(feedId, "trending", null, false)
            return
        }
        setFeedTranslation(feedId, "discover", null, true)
        setFeedTranslation(feedId, "following", null, true)
        setFeedTranslation(feedId, "hashtag", null, true)
        setFeedTranslation(feedId, "search", null, true)
        setFeedTranslation(feedId, "trending", null, true)
        viewModelScope.launch {
            // On failure the translation stays null and isTranslating is cleared, so the user can
            // try again.
            val translation = feedRepository.translateFeed(feedId, sourceLang, targetLang).getOrNull()
            updateFeedInAllLists(feedId) {
                it.copy(translatedContent = translation, isTranslating = false)
            }
        }
    }

    fun setFeedTranslation(feedId: String, feedType: String, translatedContent: String?, isTranslating: Boolean) {
        updateFeedInList(
            { it.copy(translatedContent = translatedContent, isTranslating = isTranslating) },
            feedType,
            feedId
        )
    }

    fun setFeedHidden(feedId: String, feedType: String, isHidden: Boolean) {
        updateFeedInList(
            {
                // Unhiding also clears isArchived. Hiding leaves isArchived unchanged.
                val actionState = if (isHidden) it.actionState.copy(isHidden = true)
                else it.actionState.copy(isHidden = false, isArchived = false)
                it.copy(actionState = actionState)
            },
            feedType,
            feedId
        )
    }

    fun updateFeedInAllLists(feedId: String, transform: (Feed) -> Feed) {
        for (flow in listOf(_discoverFeeds, _followingFeeds, _hashtagFeeds, _searchFeeds, _trendingFeeds)) {
            flow.update { state ->
                if (state is FeedState.Success) {
                    val feeds = c_2.a0(state.feeds, feedId, transform)
                    // When the same list instance comes back, the existing state object is kept
                    // instead of copied.
                    if (feeds === state.feeds) state else state.copy(feeds = feeds)
                } else {
                    state
                }
            }
        }
    }

    fun updateFeedInList(transform: (Feed) -> Feed, feedType: String, feedId: String) {
        val flow = feedStateFor(feedType)
        flow.update { state ->
            if (state is FeedState.Success) {
                val feeds = c_2.a0(state.feeds, feedId, transform)
                if (feeds === state.feeds) state else state.copy(feeds = feeds)
            } else {
                state
            }
        }
    }

    /**
     * Any unrecognized type, including a typo, resolves to the following list.
     */
    fun feedStateFor(feedType: String): MutableStateFlow<FeedState> = when (feedType) {
        "search" -> _searchFeeds
        "discover" -> _discoverFeeds
        "hashtag" -> _hashtagFeeds
        "trending" -> _trendingFeeds
        else -> _followingFeeds
    }

    private fun setFeedPoll(feedId: String, feedType: String, poll: FeedPoll?) {
        updateFeedInList({ it.copy(poll = poll) }, feedType, feedId)
    }

    private suspend fun reportFeed(feedId: String, reason: String, category: String, details: String) =
        feedRepository.reportFeed(feedId, reason, null, category, details)

    fun removeFeedFromAll(feedId: String) {
        _discoverFeeds.update { state ->
            if (state is FeedState.Success) {
                FeedState.Success(state.feeds.filter { it.id != feedId }, state.hasMorePages, state.isRefreshing)
            } else {
                state
            }
        }
        _followingFeeds.update { state ->
            if (state is FeedState.Success) {
                FeedState.Success(state.feeds.filter { it.id != feedId }, state.hasMorePages, state.isRefreshing)
            } else {
                state
            }
        }
    }

    fun reinsertFeedInAll(feed: Feed, discoverIndex: Int?, followingIndex: Int?) {
        // A null index means the post was not in discover, so it is not added there.
        if (discoverIndex != null) {
            _discoverFeeds.update { state ->
                if (state is FeedState.Success) {
                    val feeds = state.feeds.toMutableList()
                    // The index is clamped to the current size. For example, index 5 in a list
                    // that has since shrunk to 3 appends the post at position 3.
                    if (feeds.none { it.id == feed.id }) feeds.add(minOf(discoverIndex, feeds.size), feed)
                    FeedState.Success(feeds, state.hasMorePages, state.isRefreshing)
                } else {
                    state
                }
            }
        }
        if (followingIndex != null) {
            _followingFeeds.update { state ->
                if (state is FeedState.Success) {
                    val feeds = state.feeds.toMutableList()
                    if (feeds.none { it.id == feed.id }) feeds.add(minOf(followingIndex, feeds.size), feed)
                    FeedState.Success(feeds, state.hasMorePages, state.isRefreshing)
                } else {
                    state
                }
            }
        }
    }

    fun removeFeedsByAuthorFromAll(authorId: String) {
        _discoverFeeds.update { state ->
            if (state is FeedState.Success) {
                // Posts with no user are kept, because a null id never equals authorId.
                FeedState.Success(state.feeds.filter { it.user?.id != authorId }, state.hasMorePages)
            } else {
                state
            }
        }
        _followingFeeds.update { state ->
            if (state is FeedState.Success) {
                FeedState.Success(state.feeds.filter { it.user?.id != authorId }, state.hasMorePages)
            } else {
                state
            }
        }
    }
}
