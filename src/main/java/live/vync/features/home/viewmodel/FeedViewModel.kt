/*
 * Holds the post lists for five feed tabs (discover, following, hashtag, search, trending), each
 * as a FeedState in its own StateFlow, and edits them as the user acts on posts. The load methods
 * reset a page or cursor, then launch a loader coroutine. While it runs, the tab shows either its
 * current posts marked as refreshing or Loading. loadMore and refresh pick the right loader from a
 * string tab id. Hiding, voting, translating and marking not interested change the lists first and
 * call the repository or interaction service afterwards, and some of them roll back on failure.
 * Collectors started in init keep posts in sync with interaction events, show cached posts, and
 * retry discover when the network returns.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkMonitor
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.repository.AuthRepository
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.UserSpeculation
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.profile.search.PostSearchScope
import live.vync.features.home.viewmodel.loadFollowingFeed as runLoadFollowingFeed
import live.vync.features.home.viewmodel.loadHashtagFeed as runLoadHashtagFeed
/**
 * Hilt builds this view model. Construction starts the collectors below and the first discover and
 * following loads, so work begins as soon as the object exists.
 */
@HiltViewModel
class FeedViewModel @Inject constructor(
    val feedRepository: FeedRepository,
    internal val interactionService: FeedInteractionService,
    private val authRepository: AuthRepository,
    private val networkMonitor: NetworkMonitor
) : ViewModel() {

    /**
     * Each tab starts as Loading. The list helpers below only edit a FeedLoaded value and pass any
     * other state through unchanged, so an edit made before a tab has loaded is dropped.
     */
    val discoverState = MutableStateFlow<FeedState>(FeedState.Loading)
    val discoverFeeds: StateFlow<FeedState> = discoverState.asStateFlow()

    val followingState = MutableStateFlow<FeedState>(FeedState.Loading)
    val followingFeeds: StateFlow<FeedState> = followingState.asStateFlow()

    val hashtagState = MutableStateFlow<FeedState>(FeedState.Loading)
    val hashtagFeeds: StateFlow<FeedState> = hashtagState.asStateFlow()

    val searchState = MutableStateFlow<FeedState>(FeedState.Loading)
    val searchFeeds: StateFlow<FeedState> = searchState.asStateFlow()

    val trendingState = MutableStateFlow<FeedState>(FeedState.Loading)
    val trendingFeeds: StateFlow<FeedState> = trendingState.asStateFlow()

    private val _notice = MutableStateFlow<FeedState?>(null)
    val notice: StateFlow<FeedState?> = _notice.asStateFlow()
    private val _alert = MutableStateFlow<FeedState?>(null)
    val alert: StateFlow<FeedState?> = _alert.asStateFlow()

    /**
     * The current query of the hashtag and search tabs. loadMore and refresh read these and do
     * nothing for those tabs while they are null.
     */
    var currentHashtag: String? = null
    var currentSearchQuery: String? = null
    /**
     * The search counts as new when either the query or this filter differs from the last call.
     */
    var searchFilter: PostSearchScope? = null
    /**
     * The page counters use different bases: a refresh resets discover to 0 and following to 1.
     */
    var discoverPage = 0
    var discoverLoading = false
    var followingPage = 1
    var discoverLoaded = false
    var followingLoaded = false
    var hashtagLoaded = false
    var searchLoaded = false
    var trendingLoaded = false
    var initialLoadComplete = false
    /**
     * Each cursor is cleared to null whenever its tab is refreshed or its query changes.
     */
    var hashtagCursor: String? = null
    var searchCursor: String? = null
    var trendingCursor: String? = null

    /**
     * Kept so that a new search or trending load can cancel the one still running; loadMore also
     * stores its launches here.
     */
    private var searchJob: Job? = null
    private var trendingJob: Job? = null

    /** Scroll position (first visible item, its offset) kept per tab while the screen is away. */
    val feedJobs = mutableMapOf<String, Pair<Int, Int>>()

    init {
        viewModelScope.launch {
            // Reloads following when a non-null user id arrives, but only after following has
            // loaded once; null ids are ignored.
            authRepository.currentUserId.collect { userId ->
                if (userId != null && followingLoaded) loadFollowingFeed(true)
            }
        }
        viewModelScope.launch {
            // A newly reported post goes to index 0 of discover and following, only if that list
            // is loaded and holds no post with the same id.
            interactionService.latestFeedEventsFlow.collect { event -> reinsertFeedInAll(event.feed, 0, 0) }
        }
        viewModelScope.launch {
            // Like, save and repost results overwrite the flag and count on every copy of the post
            // in all five tabs. The like, save and repost methods below change the lists only
            // through these collectors.
            interactionService.likeEventsFlow.collect { e -> updateFeedInAllLists(e.feedId) { it.copy(hasLiked = e.hasLiked, likes = e.likesCount) } }
        }
        viewModelScope.launch {
            interactionService.saveEventsFlow.collect { e -> updateFeedInAllLists(e.feedId) { it.copy(isSaved = e.isSaved, saves = e.savesCount) } }
        }
        viewModelScope.launch {
            interactionService.repostEventsFlow.collect { e -> updateFeedInAllLists(e.feedId) { it.copy(hasReposted = e.hasReposted, reposts = e.repostsCount) } }
        }
        viewModelScope.launch {
            // Whole-post events replace the matching post in every loaded tab with what
            // FeedItemMapper(e, 0) returns for it.
            interactionService.events.collect { e -> updateFeedInAllLists(e.feed.id, FeedItemMapper(e, 0)) }
        }
        viewModelScope.launch {
            // Cached discover posts are shown only when the cache is non-empty and the tab is not
            // already FeedLoaded, so a later cache emission cannot overwrite a loaded list.
            // hasMore is set to true, and an error ends this collector without changing the state.
            feedRepository.getCachedFeeds("discover")
                .catch { }
                .collect { cached ->
                    if (cached.isNotEmpty() && discoverState.value !is FeedLoaded) {
                        discoverState.value = FeedLoaded(feeds = cached, hasMore = true)
                    }
                }
        }
        viewModelScope.launch {
            // Applies the same cache rule to the following tab.
            feedRepository.getCachedFeeds("following")
                .catch { }
                .collect { cached ->
                    if (cached.isNotEmpty() && followingState.value !is FeedLoaded) {
                        followingState.value = FeedLoaded(feeds = cached, hasMore = true)
                    }
                }
        }
        viewModelScope.launch {
            // Retries discover on reconnect only when it ended in FeedError; this collector
            // retries no other tab.
            networkMonitor.isConnected.collect { online ->
                if (online && discoverState.value is FeedError) loadDiscoverFeed(true)
            }
        }
        feedJobs.remove("discover")
        feedJobs.remove("following")
        // Both first loads use refresh true. A cached list that is already showing stays visible,
        // marked as refreshing; otherwise the tab shows Loading.
        loadDiscoverFeed(true)
        loadFollowingFeed(true)
    }

    /**
     * Holds the running mute request for each author id, so unmuteAuthor can cancel it. It is
     * declared after init, so it is only initialized once init has finished, and code run from
     * init must not use it.
     */
    private val mutedAuthorJobs = mutableMapOf<String, Job>()

    /**
     * With refresh false the state and page are left as they are and only the action runs;
     * loadMore calls it this way to get the next page.
     */
    fun loadDiscoverFeed(refresh: Boolean) {
        Timber.tag("FeedViewModel").d("loadDiscoverFeed(refresh=%s)", refresh)
        if (refresh) {
            discoverPage = 0
            val current = discoverState.value
            // Keeping a non-empty list and flagging it as refreshing keeps the screen from going
            // blank. An empty or unloaded tab shows Loading instead.
            if (current is FeedLoaded && current.feeds.isNotEmpty()) {
                // These are positional arguments to copy, so their order must match
                // FeedLoaded's constructor. The current posts stay visible while the
                // refresh runs.
                discoverState.value = current.copy(current.feeds, current.hasMore, true, false, null)
            } else {
                discoverState.value = FeedState.Loading
            }
        }

        // A new LoadDiscoverFeedAction is built on each call and run through its invoke operator
        // with this view model.
        viewModelScope.launch { LoadDiscoverFeedAction(this@FeedViewModel, refresh)() }
    }

    /**
     * Mirrors loadDiscoverFeed, with the page base at 1.
     */
    fun loadFollowingFeed(refresh: Boolean) {
        if (refresh) {
            followingPage = 1
            val current = followingState.value
            if (current is FeedLoaded && current.feeds.isNotEmpty()) {
                followingState.value = current.copy(current.feeds, current.hasMore, true, false, null)
            } else {
                followingState.value = FeedState.Loading
            }
        }
        // runLoadFollowingFeed is the import alias of the top-level loadFollowingFeed, so this
        // call does not recurse into this member.
        viewModelScope.launch { runLoadFollowingFeed(refresh) }
    }

    fun loadHashtagFeed(hashtag: String, refresh: Boolean) {
        if (hashtag == currentHashtag && !refresh) {
            // With the same tag and no refresh, a loaded tab is left alone. Any other state falls
            // through to the loader with nothing reset.
            if (hashtagState.value is FeedLoaded) return
        } else {
            // A new tag or a refresh clears the cursor. Example: loadHashtagFeed("cats", false)
            // after "dogs" had loaded shows Loading and fetches from the start.
            currentHashtag = hashtag
            if (refresh) {
                hashtagCursor = null
                val current = hashtagState.value
                if (current is FeedLoaded && current.feeds.isNotEmpty()) {
                    hashtagState.value = current.copy(isRefreshing = true)
                } else {
                    hashtagState.value = FeedState.Loading
                }
            } else {
                hashtagCursor = null
                hashtagState.value = FeedState.Loading
            }
        }

        viewModelScope.launch { runLoadHashtagFeed(hashtag, refresh) }
    }

    fun loadSearchFeed(query: String, refresh: Boolean, filter: PostSearchScope?) {
        // The search is treated as unchanged only if the query and the filter both match; changing
        // the filter alone restarts it.
        if (query == currentSearchQuery && filter == searchFilter && !refresh) {
            if (searchState.value is FeedLoaded) return
        } else {
            // Cancels the previous search coroutine before the state is reset for the new query.
            searchJob?.cancel()
            searchLoaded = false
            currentSearchQuery = query
            searchFilter = filter
            if (refresh) {
                searchCursor = null
                val current = searchState.value
                if (current is FeedLoaded && current.feeds.isNotEmpty()) {
                    searchState.value = current.copy(isRefreshing = true)
                } else {
                    searchState.value = FeedState.Loading
                }
            } else {
                searchCursor = null
                searchState.value = FeedState.Loading
            }
        }

        searchJob = viewModelScope.launch { runLoadSearchFeed(filter, query, refresh) }
    }

    fun loadTrendingFeed(refresh: Boolean) {
        // Trending has no query, so a loaded list with refresh false is the only case that returns
        // early.
        if (trendingState.value is FeedLoaded && !refresh) {
            return
        } else {
            trendingJob?.cancel()
            trendingLoaded = false
            if (refresh) {
                trendingCursor = null
                val current = trendingState.value
                if (current is FeedLoaded && current.feeds.isNotEmpty()) {
                    trendingState.value = current.copy(isRefreshing = true)
                } else {
                    trendingState.value = FeedState.Loading
                }
            } else {
                trendingCursor = null
                trendingState.value = FeedState.Loading
            }
        }

        trendingJob = viewModelScope.launch { runLoadTrendingFeed(refresh) }
    }

    /** The next page of the list a feed screen shows, by its tab id; nothing while that list has no more. */
    fun loadMore(tabId: String) {
        // An unknown tab id resolves to following in feedStateFor, so the guards check that state,
        // but the when below matches no branch.
        val state = feedStateFor(tabId).value as? FeedLoaded ?: return
        // Returns while the list has no more pages or is already appending, so repeated scroll
        // triggers do not start overlapping page loads.
        if (!state.hasMore || state.isAppending) return
        when (tabId) {
            "discover" -> loadDiscoverFeed(false)
            "following" -> loadFollowingFeed(false)
            "hashtag" -> currentHashtag?.let { tag -> viewModelScope.launch { runLoadHashtagFeed(tag, false) } }
            "search" -> currentSearchQuery?.let { query ->
                searchJob = viewModelScope.launch { runLoadSearchFeed(searchFilter, query, false) }
            }
            "trending" -> trendingJob = viewModelScope.launch { runLoadTrendingFeed(false) }
        }
    }

    /** Reloads the list a feed screen shows from its first page, by its tab id. */
    fun refresh(tabId: String) {
        // Hashtag and search reuse the stored query and filter, and do nothing when no query has
        // been set.
        when (tabId) {
            "discover" -> loadDiscoverFeed(true)
            "following" -> loadFollowingFeed(true)
            "hashtag" -> currentHashtag?.let { loadHashtagFeed(it, true) }
            "search" -> currentSearchQuery?.let { loadSearchFeed(it, true, searchFilter) }
            "trending" -> loadTrendingFeed(true)
        }
    }

    /** Shows the viewer's guess on an anonymous post, and counts it. */
    fun onSpeculationResult(feedId: String, tabId: String, result: UserSpeculation) {
        // Only the given tab changes. A null count counts as 0, so the first guess sets it to 1.
        updateFeedInList(
            { it.copy(userSpeculation = result, speculationCount = (it.speculationCount ?: 0) + 1) },
            tabId,
            feedId,
        )
    }

    fun likeFeed(feedId: String) {
        // Does not touch the lists; they change when the service reports through the collectors in
        // init. The same holds for the five methods that follow.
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

    fun hideFeed(feedId: String) {
        // Sets the hidden flag in every tab right away, before the request is sent.
        setFeedHidden(feedId, "discover", true)
        setFeedHidden(feedId, "following", true)
        setFeedHidden(feedId, "hashtag", true)
        setFeedHidden(feedId, "search", true)
        setFeedHidden(feedId, "trending", true)
        viewModelScope.launch { interactionService.hideFeed(feedId) }
    }

    fun unhideFeed(feedId: String) {
        // Unhiding also clears isArchived, through setFeedHidden.
        setFeedHidden(feedId, "discover", false)
        setFeedHidden(feedId, "following", false)
        setFeedHidden(feedId, "hashtag", false)
        setFeedHidden(feedId, "search", false)
        setFeedHidden(feedId, "trending", false)
        viewModelScope.launch { interactionService.unhideFeed(feedId) }
    }

    fun archiveFeed(feedId: String) {
        viewModelScope.launch { ArchiveFeedAction(this@FeedViewModel, feedId)() }
    }

    fun restoreFeed(feedId: String) {
        // Only the repository is called; no list in this class changes.
        viewModelScope.launch { feedRepository.unarchiveFeed(feedId) }
    }

    fun permanentlyDeleteFeed(feedId: String) {
        viewModelScope.launch {
            // The lists change only after a NetworkSuccess. removeFeedFromAll handles discover and
            // following, and the loop handles the other three tabs.
            if (feedRepository.permanentlyDeleteFeed(feedId) is NetworkSuccess) {
                removeFeedFromAll(feedId)
                for (flow in listOf(hashtagState, searchState, trendingState)) {
                    flow.update { state ->
                        if (state is FeedLoaded) state.copy(feeds = state.feeds.filter { it.id != feedId }) else state
                    }
                }
            }
        }
    }

    fun blockUser(userId: String) {
        viewModelScope.launch { feedRepository.blockUser(userId) }
    }

    fun muteAuthor(authorId: String) {
        // The author's posts leave discover and following at once, while the hashtag, search and
        // trending tabs keep them. The stored job replaces any earlier job for the same author.
        if (authorId.isBlank()) return
        removeFeedsByAuthorFromAll(authorId)
        val job = viewModelScope.launch { feedRepository.muteUser(authorId) }
        mutedAuthorJobs[authorId] = job
    }

    fun unmuteAuthor(authorId: String) {
        if (authorId.isBlank()) return
        // Cancels a mute request that is still running. The posts removed by muteAuthor are not
        // put back here.
        val muteJob = mutedAuthorJobs.remove(authorId)
        viewModelScope.launch {
            muteJob?.cancel()
            feedRepository.unmuteUser(authorId)
        }
    }

    fun markNotInterested(feedId: String): NotInterestedResult? {
        val discoverState = discoverState.value as? FeedLoaded
        val followingState = followingState.value as? FeedLoaded
        // Looks in discover first, then following. Returns null, and sends no request, when
        // neither loaded list holds the post.
        val feed = discoverState?.feeds?.firstOrNull { it.id == feedId }
            ?: followingState?.feeds?.firstOrNull { it.id == feedId }
            ?: return null
        // An index of -1 becomes null, so reinsertFeedInAll skips that list. Example: a post at
        // index 3 in discover and absent from following gives the indices 3 and null.
        val discoverIndex = discoverState?.feeds?.indexOfFirst { it.id == feedId }?.takeIf { it >= 0 }
        val followingIndex = followingState?.feeds?.indexOfFirst { it.id == feedId }?.takeIf { it >= 0 }
        removeFeedFromAll(feedId)
        viewModelScope.launch {
            // On failure the post goes back to its old positions; the returned result lets the
            // caller undo a successful request.
            if (feedRepository.markNotInterested(feedId) !is NetworkSuccess) reinsertFeedInAll(feed, discoverIndex, followingIndex)
        }
        return NotInterestedResult(feed, discoverIndex, followingIndex)
    }

    fun undoNotInterested(result: NotInterestedResult) {
        // Reinserts first so the post shows at once; an index past the end is clamped. Example: a
        // saved index of 5 in a list that now has 2 posts puts the post at index 2.
        reinsertFeedInAll(result.feed, result.discoverIndex, result.followingIndex)
        viewModelScope.launch {
            feedRepository.undoNotInterested(result.feed.id)
        }
    }

    fun votePoll(feedId: String, pollId: String, optionId: String, feedType: String) {
        // The poll before voting is read only from the tab named by feedType, and an unknown name
        // means following. This is the poll the failure path restores.
        val state = feedStateFor(feedType).value
        val feed = if (state is FeedLoaded) state.feeds.firstOrNull { it.id == feedId } else null
        val currentPoll = feed?.poll
        val applyVote: (Feed) -> Feed = { current ->
            val poll = current.poll
            if (poll == null) {
                current
            } else {
                // totalVotes grows by one only on the user's first vote, and switching options
                // keeps the total. Example: null totalVotes with no earlier vote becomes 1.
                // Per-option counts are not changed here.
                val alreadyVoted = poll.userHasVoted == true || poll.userVotedOptionId != null
                current.copy(
                    poll = poll.copy(
                        totalVotes = if (alreadyVoted) poll.totalVotes else (poll.totalVotes ?: 0) + 1,
                        userHasVoted = true,
                        userVotedOptionId = optionId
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
            // A false result puts the earlier poll back in all five tabs.
            if (!feedRepository.votePoll(pollId, optionId)) {
                setFeedPoll(feedId, "discover", currentPoll)
                setFeedPoll(feedId, "following", currentPoll)
                setFeedPoll(feedId, "hashtag", currentPoll)
                setFeedPoll(feedId, "search", currentPoll)
                setFeedPoll(feedId, "trending", currentPoll)
            }
        }
    }

    fun translateFeed(feedId: String, sourceLang: String, targetLang: String) {
        // The first match wins, searching the tabs in the order discover, following, hashtag,
        // search, trending.
        val feed = (discoverState.value as? FeedLoaded)?.feeds?.firstOrNull { it.id == feedId }
            ?: (followingState.value as? FeedLoaded)?.feeds?.firstOrNull { it.id == feedId }
            ?: (hashtagState.value as? FeedLoaded)?.feeds?.firstOrNull { it.id == feedId }
            ?: (searchState.value as? FeedLoaded)?.feeds?.firstOrNull { it.id == feedId }
            ?: (trendingState.value as? FeedLoaded)?.feeds?.firstOrNull { it.id == feedId }
        // A post that already has a translation is switched back to its original text in every
        // tab, and no request is sent.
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
            // translateText takes the target language before the source language. Any non-success
            // result gives null, which clears the spinner and leaves no translation.
            val translation = (feedRepository.translateText(feed?.content.orEmpty(), targetLang, sourceLang) as? NetworkSuccess)?.value?.translatedText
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
                // Unhiding also clears isArchived, so a restored post shows as neither hidden nor
                // archived.
                if (isHidden) it.copy(isHidden = true)
                else it.copy(isHidden = false, isArchived = false)
            },
            feedType,
            feedId
        )
    }

    /**
     * MutableStateFlow.update reruns its lambda when another update races it, so transform may run
     * more than once and must not have side effects. Returning the same state when the post is
     * absent means the flow emits nothing new.
     */
    fun updateFeedInAllLists(feedId: String, transform: (Feed) -> Feed) {
        for (flow in listOf(discoverState, followingState, hashtagState, searchState, trendingState)) {
            flow.update { state ->
                if (state is FeedLoaded) {
                    val feeds = replaceFeed(state.feeds, feedId, transform)
                    if (feeds === state.feeds) state else state.copy(feeds = feeds)
                } else {
                    state
                }
            }
        }
    }

    fun updateFeedInList(transform: (Feed) -> Feed, feedType: String, feedId: String) {
        // An unknown feedType falls back to following.
        val flow = feedStateFor(feedType)
        flow.update { state ->
            if (state is FeedLoaded) {
                val feeds = replaceFeed(state.feeds, feedId, transform)
                if (feeds === state.feeds) state else state.copy(feeds = feeds)
            } else {
                state
            }
        }
    }

    /**
     * Any name other than these four, including "following", maps to followingState.
     */
    fun feedStateFor(feedType: String): MutableStateFlow<FeedState> = when (feedType) {
        "search" -> searchState
        "discover" -> discoverState
        "hashtag" -> hashtagState
        "trending" -> trendingState
        else -> followingState
    }

    private fun setFeedPoll(feedId: String, feedType: String, poll: FeedPoll?) {
        // Replaces the whole poll object, so the counts and the user's vote all revert to the
        // given poll.
        updateFeedInList({ it.copy(poll = poll) }, feedType, feedId)
    }

    /**
     * Passes null as the repository's third argument.
     */
    private suspend fun reportFeed(feedId: String, reason: String, category: String, details: String) =
        feedRepository.reportFeed(feedId, reason, null, category, details)

    fun removeFeedFromAll(feedId: String) {
        discoverState.update { state ->
            if (state is FeedLoaded) {
                // Rebuilds the state from feeds, hasMore and isRefreshing only, so its other
                // constructor fields take their defaults. Only discover and following are filtered
                // here.
                FeedLoaded(state.feeds.filter { it.id != feedId }, state.hasMore, state.isRefreshing)
            } else {
                state
            }
        }
        followingState.update { state ->
            if (state is FeedLoaded) {
                FeedLoaded(state.feeds.filter { it.id != feedId }, state.hasMore, state.isRefreshing)
            } else {
                state
            }
        }
    }

    fun reinsertFeedInAll(feed: Feed, discoverIndex: Int?, followingIndex: Int?) {
        if (discoverIndex != null) {
            discoverState.update { state ->
                if (state is FeedLoaded) {
                    val feeds = state.feeds.toMutableList()
                    // Skips a post that is already present, so a repeated event or an undo cannot
                    // duplicate it. The index is clamped to the list end, and index 0 always
                    // prepends.
                    if (feeds.none { it.id == feed.id }) feeds.add(minOf(discoverIndex, feeds.size), feed)
                    FeedLoaded(feeds, state.hasMore, state.isRefreshing)
                } else {
                    state
                }
            }
        }
        if (followingIndex != null) {
            followingState.update { state ->
                if (state is FeedLoaded) {
                    val feeds = state.feeds.toMutableList()
                    if (feeds.none { it.id == feed.id }) feeds.add(minOf(followingIndex, feeds.size), feed)
                    FeedLoaded(feeds, state.hasMore, state.isRefreshing)
                } else {
                    state
                }
            }
        }
    }

    fun removeFeedsByAuthorFromAll(authorId: String) {
        discoverState.update { state ->
            if (state is FeedLoaded) {
                // Passes only feeds and hasMore, so isRefreshing and the later fields take their
                // defaults. Posts with no user are kept, since a null id never equals authorId.
                FeedLoaded(state.feeds.filter { it.user?.id != authorId }, state.hasMore)
            } else {
                state
            }
        }
        followingState.update { state ->
            if (state is FeedLoaded) {
                FeedLoaded(state.feeds.filter { it.user?.id != authorId }, state.hasMore)
            } else {
                state
            }
        }
    }

    // Replaces the first post with the given id by the transformed one; returns the same list when no post has the id.
    private fun replaceFeed(feeds: List<Feed>, id: String, transform: (Feed) -> Feed): List<Feed> {
        val index = feeds.indexOfFirst { it.id == id }
        // toMutableList copies the list, so the old state's list stays unchanged. When nothing
        // matches, the method returns feeds itself, which is what the === checks in the update
        // helpers rely on.
        return if (index == -1) feeds else feeds.toMutableList().also { it[index] = transform(it[index]) }
    }
}
