package live.vync.features.profile.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.session.UserSessionService
import live.social.features.home.models.Feed
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.profile.repository.UserProfileRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userProfileRepository: UserProfileRepository,
    private val communityRepository: CommunityRepository,
    private val feedRepository: FeedRepository,
    private val feedInteractionService: FeedInteractionService,
    private val userSessionService: UserSessionService,
) : ViewModel() {

    private val headerState = MutableStateFlow<LoadStatus>(LoadStatus.LoadingState)
    val headerStateFlow: StateFlow<LoadStatus> = headerState.asStateFlow()

    private val feedsState = MutableStateFlow<ProfileState>(ProfileState.IdleState)
    val feedsStateFlow: StateFlow<ProfileState> = feedsState.asStateFlow()

    private val contentState = MutableStateFlow<ProfileContentState>(ProfileContentState.Loading)
    val contentStateFlow: StateFlow<ProfileContentState> = contentState.asStateFlow()

    private val tabStates = MutableStateFlow<Map<ProfileTab, ProfileState>>(emptyMap())
    val tabStatesFlow: StateFlow<Map<ProfileTab, ProfileState>> = tabStates.asStateFlow()

    private val messageState = MutableStateFlow<ErrorState?>(null)
    val messageStateFlow: StateFlow<ErrorState?> = messageState.asStateFlow()

    private val selectedTab = MutableStateFlow(ProfileTab.POSTS)
    val selectedTabFlow: StateFlow<ProfileTab> = selectedTab.asStateFlow()

    private var profileUserId: String? = null
    private val tabLoadedAt = mutableMapOf<ProfileTab, Int>()
    private val loadingTabs = mutableSetOf<ProfileTab>()
    private val pendingTabs = mutableSetOf<ProfileTab>()
    private var feedCursor: String? = null
    private var repostCursor: String? = null
    private var isLoading = false
    private var lastLoadTime = 0L

    init {
        // Listen for profile-related user events
        viewModelScope.launch {
            // Every collector runs in its own viewModelScope coroutine, so all of them stop when
            // the ViewModel is cleared.
            userSessionService.userEventsFlow.collect { event ->
                when (event) {
                    is UserEvent.ProfileUpdated,
                    is UserEvent.AvatarUpdated,
                    is UserEvent.UserRefreshed,
                    -> {
                        profileUserId = ""
                        // Tab lists are dropped so they can be fetched again for the updated user.
                        // The profile reload below repopulates the Posts tab only when feeds come
                        // back.
                        tabStates.value = emptyMap()
                        loadProfile(false)
                    }

                    UserEvent.LoggedOut -> {
                        // Nothing to do on logout
                    }

                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for like events
        viewModelScope.launch {
            feedInteractionService.likeEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.FeedLiked -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) return@map f
                                // A null like count counts as 0, so the first like gives 1.
                                f.copy(hasLiked = true, likes = (f.likes ?: 0) + 1)
                            }
                        }
                    }
                    is FeedEvent.FeedUnliked -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) return@map f
                                // This never goes below 0, e.g. an unlike on a count of 0 stays 0.
                                f.copy(hasLiked = false, likes = ((f.likes ?: 0) - 1).coerceAtLeast(0))
                            }
                        }
                    }
                    is FeedEvent.FeedUpdated -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) return@map f
                                // A count is replaced only when its key is present with an Int
                                // value. A missing key or any other type keeps the current value.
                                f.copy(
                                    likes = event.updates["likes"] as? Int ?: f.likes,
                                    commentCount = event.updates["comments"] as? Int ?: f.commentCount,
                                    shares = event.updates["shares"] as? Int ?: f.shares,
                                )
                            }
                        }
                    }
                    is FeedEvent.FeedRemoved -> {
                        updateFeeds { feeds -> feeds.filter { it.id != event.feedId } }
                    }
                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for misc events (translations)
        viewModelScope.launch {
            feedInteractionService.miscEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.TranslationCompleted -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(
                                    translatedContent = event.translatedContent,
                                    isTranslating = false,
                                    hasTranslatedContent = true,
                                )
                            }
                        }
                    }
                    is FeedEvent.TranslationFailed -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(isTranslating = false)
                            }
                        }
                    }
                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for latest feed events (poll voting)
        viewModelScope.launch {
            feedInteractionService.latestFeedEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.PollVoted -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(
                                    poll = f.poll?.copy(
                                        userVotedOptionId = event.userVotedOptionId,
                                        totalVotes = event.totalVotes,
                                    ),
                                )
                            }
                        }
                    }
                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for save events
        viewModelScope.launch {
            feedInteractionService.saveEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.FeedSaved -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(isSaved = true,
                                    saves = event.saves ?: f.saves,)
                            }
                        }
                    }
                    is FeedEvent.FeedUnsaved -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(isSaved = false,
                                    saves = event.saves ?: f.saves,)
                            }
                        }
                    }
                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for hide events
        viewModelScope.launch {
            feedInteractionService.hideEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.FeedHidden -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(isHidden = true)
                            }
                        }
                    }
                    is FeedEvent.FeedUnhidden -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(isHidden = false)
                            }
                        }
                    }
                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for read-only events from FeedInteractionService
        viewModelScope.launch {
            feedInteractionService.readOnlyEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.ReadOnlyModeChanged -> {
                        // Read-only mode changes don't directly affect profile content
                    }

                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for repost events
        viewModelScope.launch {
            feedInteractionService.repostEventsFlow.collect { event ->
                when (event) {
                    is FeedEvent.FeedReposted -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(hasReposted = true, reposts = f.reposts + 1)
                            }
                        }
                    }
                    is FeedEvent.FeedUnreposted -> {
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id != event.feedId) f
                                else f.copy(
                                    hasReposted = false,
                                    reposts = (f.reposts - 1).coerceAtLeast(0,),
                                )
                            }
                        }
                    }
                    else -> { /* Not relevant to profile */ }
                }
            }
        }

        // Listen for cached user profile updates
        viewModelScope.launch {
            profileRepository.getCachedUserProfile().collect { user ->
                if (user != null) {
                    val profile = user.toUserProfile()
                    // Each cached user merges into an existing Success and keeps its counts and
                    // communities, or starts a minimal Success.
                    contentState.update { current ->
                        when (current) {
                            is Success -> current.copy(profile = profile)
                            else -> Success(profile = profile)
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            // This is the initial load when the ViewModel is created. Cached profile emissions
            // above may show a profile before it completes.
            loadProfile(refresh = false)
        }
    }

    fun loadProfile(refresh: Boolean) {
        // This is stamped before launching, so silentRefreshIfStale counts from the start of a
        // load, including one still in flight. elapsedRealtime is monotonic, so wall-clock changes
        // do not affect the 60 s check.
        lastLoadTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            // On refresh, states already showing Success are kept so the screen does not flash a
            // loader. A first load always resets both to Loading.
            if (refresh) {
                // Keep existing data visible, just refresh in background
                headerState.update {
                    if (it is Success) it else LoadStatus.LoadingState
                }
                feedsState.update {
                    if (it is FeedsSuccess) it else ProfileState.LoadingState
                }
            } else {
                headerState.value = LoadStatus.LoadingState
                feedsState.value = ProfileState.LoadingState
            }

            try {
                var currentProfileUserId: String? = null
                // Inside fold's onFailure, return@launch leaves the whole coroutine, because fold
                // is inline. Only the cache branch returns a value to fold and carries on to the
                // feed loading below.
                val promo: UserProfile =
                    profileRepository.loadProfile().fold(
                        onSuccess = { response ->
                            val profile = response.profile.toUserProfile()

                            currentProfileUserId = profile.id
                            profileUserId = currentProfileUserId
                            profile
                        },
                        onFailure = { error ->
                            // Try cache first (offline/error fallback)
                            if (!refresh) {
                                // first() takes the cached user at this moment instead of waiting
                                // for later emissions. The cache fallback is used only on a
                                // non-refresh load.
                                val cachedUser = profileRepository.getCachedUserProfile().first()
                                if (cachedUser != null) {
                                    val cachedProfile = cachedUser.toUserProfile()
                                    currentProfileUserId = cachedProfile.id
                                    profileUserId = currentProfileUserId
                                    contentState.update { current ->
                                        when (current) {
                                            is Success -> current.copy(profile = cachedProfile)
                                            else -> Success(profile = cachedProfile)
                                        }
                                    }
                                    headerState.value = Success(HeaderState, isRefreshing = refresh)
                                    return@fold cachedProfile
                                }
                            }

                            // If we already had data and this is a refresh, keep showing it
                            if (refresh && contentState.value is Success) {
                                headerState.value = Success(HeaderState, isRefreshing = true)
                                // On refresh with content already shown, the failure is hidden.
                                // Content and feed states stay as they were, and only the header
                                // is marked as refreshing.
                                return@launch
                            }

                            headerState.value = ErrorState(
                                message = error.message ?: "Failed to load profile",
                                errorCode = "PROFILE_LOAD_FAILED",
                            )
                            feedsState.value = ProfileState.ErrorState(
                                "PROFILE_LOAD_FAILED",
                                "Profile failed to load",
                            )
                            return@launch
                        },
                    )

                // A failure to load communities does not block the profile; it yields an empty
                // list.
                val communities = communityRepository.loadCommunities().fold(
                    onSuccess = { it },
                    onFailure = { emptyList<Nothing>() },
                )
                // A feed failure also degrades to an empty list. The profile still shows, and the
                // Posts tab is left untouched.
                val rawFeeds = userProfileRepository.getUserFeeds().fold(
                    onSuccess = { response ->
                        response.feeds.map { it.toFeed() }
                    },
                    onFailure = { emptyList<Nothing>() },
                )
                val feeds = rawFeeds.map { FeedTypeInference.inferFeedType(it) }

                // Feed counts from the collected rawFeeds
                val liveCount = rawFeeds.count { it.contentType == "Video" && it.isLive }
                val scheduledCount = rawFeeds.count { it.feedStatus == "SCHEDULED" }

                // This replaces the whole content state, so stats are reset to empty on every
                // successful load.
                contentState.value = Success(
                    profile = promo,
                    liveCount = liveCount,
                    scheduledCount = scheduledCount,
                    stats = emptyList(),
                    communities = communities,
                )

                if (feeds.isNotEmpty()) {
                    tabStates.update { current ->
                        current + (ProfileTab.POSTS to FeedsSuccess(
                            feeds = feeds,
                            isLoading = false,
                            isRefreshing = refresh,
                            hasMore = false,
                        ))
                    }
                    tabLoadedAt[ProfileTab.POSTS] = 0
                    feedsState.value = FeedsSuccess(
                        feeds = feeds,
                        isLoading = false,
                        isRefreshing = refresh,
                        hasMore = false,
                    )
                    // The Posts tab is reloaded through loadTab only when a real user id came
                    // back. Because loadTab keeps an existing FeedsSuccess on reset, the feeds
                    // just shown stay visible meanwhile.
                    if (!currentProfileUserId.isNullOrEmpty()) {
                        launch {
                            loadTab(ProfileTab.POSTS, reset = true)
                        }
                    }
                } else if (contentState.value !is Success) {
                    contentState.value = Success(profile = promo)
                }

                headerState.value = Success(HeaderState, isRefreshing = refresh)
                // When no feeds were loaded, the Loading set at the start becomes Idle, so the
                // feed loader never stays on.
                if (feedsState.value !is FeedsSuccess) {
                    feedsState.value = ProfileState.IdleState
                }
            } catch (exception: kotlin.coroutines.cancellation.CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Try cache first (offline/error fallback)
                if (!refresh) {
                    // This fallback updates content and header from the cache, but profileUserId
                    // keeps its previous value here.
                    val cachedUser = profileRepository.getCachedUserProfile().first()
                    if (cachedUser != null) {
                        contentState.update { current ->
                            when (current) {
                                is Success -> current.copy(profile = cachedUser.toUserProfile())
                                else -> Success(profile = cachedUser.toUserProfile())
                            }
                        }
                        headerState.value = Success(HeaderState, isRefreshing = refresh)
                        return@launch
                    }
                }

                // Keep existing data visible on refresh failure
                if (refresh && contentState.value is Success) {
                    headerState.value = Success(HeaderState, isRefreshing = true)
                    return@launch
                }

                // A non-refresh load that fails with no cached user, or a refresh with nothing
                // shown yet, ends in error on both header and feeds.
                headerState.value = ErrorState(
                    message = exception.message ?: "Failed to load profile",
                    errorCode = "PROFILE_LOAD_FAILED",
                )
                feedsState.value = ProfileState.ErrorState(
                    "PROFILE_LOAD_FAILED",
                    "Profile failed to load",
                )
            }
        }
    }

    companion object {
        /**
         * This is 60 seconds in elapsedRealtime milliseconds.
         */
        private const val STALE_THRESHOLD_MS = 60_000L
    }

    /**
     * Skip profile refresh if data was loaded recently (within 60 seconds).
     */
    fun silentRefreshIfStale() {
        // For example, a load stamped at 100000 ms checked at 130000 ms gives an elapsed time of
        // 30000, so the check returns early.
        val elapsed = android.os.SystemClock.elapsedRealtime() - lastLoadTime
        if (elapsed < STALE_THRESHOLD_MS) return
        viewModelScope.launch {
            loadProfile(refresh = true)
        }
    }

    /**
     * This only pages a tab that already succeeded, reported hasMore, and is not loading. Tabs
     * never loaded or in error are left alone.
     */
    fun reloadTabIfLoaded(tab: ProfileTab) {
        val currentState = tabStates.value[tab]
        if (currentState is FeedsSuccess && currentState.hasMore && tab !in loadingTabs) {
            loadTab(tab, reset = false)
        }
    }

    /**
     * The call is ignored for unknown tabs, for a tab already loading, and before any profile user
     * id is known.
     */
    fun loadTab(tab: ProfileTab, reset: Boolean) {
        if (tab !in ProfileTabs.getAllTabs()) return

        if (tab in loadingTabs) {
            return
        }

        val targetUserId = profileUserId
        if (targetUserId == null) {
            return
        }

        // The tab is marked as loading before the request starts, and both the success and failure
        // paths clear it. A second call meanwhile returns early at the check above.
        loadingTabs.add(tab)

        if (reset) {
            tabLoadedAt[tab] = 0
            pendingTabs.remove(tab)
            // Only clear tab state if it doesn't already have data
            val currentState = tabStates.value[tab]
            // A reset keeps a tab's existing feeds visible until the new page replaces them. Only
            // empty or errored tabs go back to Idle.
            if (currentState !is FeedsSuccess) {
                tabStates.update { it + (tab to ProfileState.IdleState) }
            }
        }

        // Reposts page with their own cursor. A reset clears it, so the first page is fetched
        // again.
        if (tab == ProfileTab.REPOSTS) {
            if (reset) {
                repostCursor = null
            }
            viewModelScope.launch {
                val response = userProfileRepository.getUserRepostedFeeds(userId = targetUserId, cursor = repostCursor)
                response
                    .onSuccess { response ->
                        repostCursor = response.nextCursor
                        val loadedFeeds = response.feeds.map { it.toFeed() }

                        tabStates.update { currentStates ->
                            val previous = currentStates[tab] as? FeedsSuccess
                            // A reset replaces the list. Otherwise the page is appended, e.g. 20
                            // shown plus 10 loaded gives 30, with no removal of duplicates.
                            val feeds = if (reset) {
                                loadedFeeds
                            } else {
                                (previous?.feeds ?: emptyList()) + loadedFeeds
                            }
                            currentStates + (tab to FeedsSuccess(
                                feeds = feeds,
                                isLoading = false,
                                isRefreshing = false,
                                hasMore = response.hasMore,
                            ))
                        }

                        tabLoadedAt[tab] = 0
                    }.onFailure { error ->
                        tabStates.update { it + (tab to ProfileState.ErrorState("PROFILE_LOAD_FAILED", error.message ?: "Failed to load profile")) }
                    }
                // This runs after either outcome, so the tab can be loaded again.
                loadingTabs.remove(tab)
            }

        } else {
            viewModelScope.launch {
                val response = userProfileRepository.getUserFeeds(userId = targetUserId)
                response.onSuccess { response ->
                    feedCursor = response.nextCursor
                    val loadedFeeds = response.feeds.map { it.toFeed() }
                    tabStates.update { currentStates ->
                        val previous = currentStates[tab] as? FeedsSuccess
                        val feeds = if (reset) {
                            loadedFeeds
                        } else {
                            (previous?.feeds ?: emptyList()) + loadedFeeds
                        }
                        currentStates + (tab to FeedsSuccess(
                            feeds = feeds,
                            isLoading = false,
                            isRefreshing = false,
                            hasMore = response.hasMore,
                        ))
                    }
                    tabLoadedAt[tab] = 0

                }.onFailure { error ->
                    tabStates.update { it + (tab to ProfileState.ErrorState("PROFILE_LOAD_FAILED", error.message ?: "Failed to load profile")) }
                }
                loadingTabs.remove(tab)
            }
        }
    }


    /**
     * The feed is hidden at once in every list, and the hide is undone if the server call fails.
     */
    fun hideFeed(feedId: String) {
        updateFeeds { feeds ->
            feeds.map { f ->
                if (f.id == feedId) f.copy(isHidden = true)
                else f
            }
        }

        viewModelScope.launch {
            feedRepository.markFeedNotIntrested(feedId)
                .onFailure {
                    // Revert on failure
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id == feedId) f.copy(isHidden = false)
                            else f
                        }
                    }
                }
        }
    }

    /**
     * The primary feed list is searched first, then each tab in map order. The first match wins.
     */
    fun findFeed(feedId: String): Feed? {
        return (feedsState.value as? FeedsSuccess)?.feeds?.find { it.id == feedId }
            ?: tabStates.value.values.firstNotNullOfOrNull { state ->
                (state as? FeedsSuccess)?.feeds?.find { it.id == feedId }
            }
    }

    fun unhideFeed(feedId: String) {
        updateFeeds { feeds ->
            feeds.map { f ->
                if (f.id == feedId) f.copy(isHidden = false)
                else f
            }
        }

        viewModelScope.launch {
            feedRepository.unhideFeed(feedId)
                .onFailure {
                    // Revert on failure
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id == feedId) f.copy(isHidden = true)
                            else f
                        }
                    }
                }
        }
    }

    /**
     * The direction comes from the current hasLiked, and the count changes right away. Failure
     * handlers re-read the feed, because like events or other taps may have changed it while the
     * request ran.
     */
    fun toggleLike(feedId: String) {
        val feed = findFeed(feedId) ?: return

        if (feed.hasLiked == true) {
            val targetFeed = findFeed(feedId)
            if (targetFeed?.hasLiked == true) {
                // A null count counts as 0, and it stays at 0 or above, e.g. 5 likes become 4 and
                // 0 stays 0.
                val optimisticCount = ((targetFeed.likes ?: 0) - 1).coerceAtLeast(0)
                updateFeeds { feeds ->
                    feeds.map { f ->
                        if (f.id == feedId) f.copy(hasLiked = false, likes = optimisticCount)
                        else f
                    }
                }
            }

            viewModelScope.launch {
                feedRepository.unlikeFeed(feedId)
                    .onFailure {
                        val current = findFeed(feedId) ?: return@onFailure
                        // An unlike failure is reverted only when likeId is null. It then restores
                        // hasLiked and adds 1 back, e.g. 4 becomes 5.
                        if (current.likeId != null) return@onFailure
                        val revertCount = (current.likes ?: 0) + 1
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id == feedId) f.copy(hasLiked = true, likes = revertCount)
                                else f
                            }
                        }
                    }
            }
        } else {
            val targetFeed = findFeed(feedId)
            if (targetFeed == null || targetFeed.hasLiked != true) {
                val optimisticCount = (targetFeed?.likes ?: 0) + 1
                updateFeeds { feeds ->
                    feeds.map { f ->
                        if (f.id == feedId) f.copy(hasLiked = true, likes = optimisticCount)
                        else f
                    }
                }
            }

            viewModelScope.launch {
                feedRepository.likeFeed(feedId)
                    .onFailure {
                        val current = findFeed(feedId) ?: return@onFailure
                        // A like failure is reverted only when likeId is set. It clears likeId and
                        // subtracts 1, never going below 0.
                        if (current.likeId == null) return@onFailure
                        val revertCount = ((current.likes ?: 0) - 1).coerceAtLeast(0)
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id == feedId)
                                    f.copy(hasLiked = false, likes = revertCount, likeId = null)
                                else f
                            }
                        }
                    }
            }
        }
    }

    /**
     * This is not optimistic, so nothing changes until the server accepts the vote. On success it
     * adds 1 to the total and to the chosen option; a feed without a poll keeps null.
     */
    fun votePoll(feedId: String, pollId: String, optionId: String) {
        viewModelScope.launch {
            feedRepository.votePoll(feedId, pollId, optionId)
                .onSuccess {
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id != feedId) f
                            else f.copy(
                                poll = f.poll?.copy(
                                    userVotedOptionId = optionId,
                                    totalVotes = f.poll.totalVotes + 1,
                                    options = f.poll.options.map { opt ->
                                        if (opt.id == optionId) opt.copy(voteCount = opt.voteCount + 1)
                                        else opt
                                    },
                                ),
                            )
                        }
                    }
                }
                .onFailure { error ->
                    messageState.value = ErrorState(
                        error.message ?: "Failed to vote",
                        errorCode = "VOTE_FAILED",
                    )
                }
        }
    }

    /**
     * The direction comes from the current isSaved, and the flag flips right away. A null or false
     * isSaved counts as not saved.
     */
    fun toggleSave(feedId: String) {
        val feed = findFeed(feedId) ?: return

        if (feed.isSaved == true) {
            val targetFeed = findFeed(feedId)
            if (targetFeed?.isSaved == true) {
                updateFeeds { feeds ->
                    feeds.map { f -> if (f.id == feedId) f.copy(isSaved = false) else f }
                }
            }
            viewModelScope.launch {
                feedRepository.unsaveFeed(feedId).onFailure {
                    val current = findFeed(feedId) ?: return@launch
                    // A failed unsave is reverted only if the feed is still unsaved.
                    if (current.isSaved == true) return@launch
                    updateFeeds { feeds ->
                        feeds.map { f -> if (f.id == feedId) f.copy(isSaved = true) else f }
                    }
                }
            }
        } else {
            val targetFeed = findFeed(feedId)
            if (targetFeed == null || targetFeed.isSaved != true) {
                updateFeeds { feeds ->
                    feeds.map { f -> if (f.id == feedId) f.copy(isSaved = true) else f }
                }
            }
            viewModelScope.launch {
                feedRepository.saveFeed(feedId).onFailure {
                    val current = findFeed(feedId) ?: return@launch
                    // A failed save is reverted unless isSaved has become null in the meantime.
                    if (current.isSaved == null) return@launch
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id == feedId) f.copy(isSaved = false) else f
                        }
                    }
                }
            }
        }
    }

    fun togglePin(feedId: String) {
        val feed = findFeed(feedId)
        val isCurrentlyPinned = feed?.isPinned == true

        // Optimistic update
        val previousFeedsState = feedsState.value
        // Both states are snapshotted before the flip, and a failure restores them whole. Any
        // other feed change made between the flip and the failure is rolled back with them.
        val previousTabStates = tabStates.value
        updateFeeds { feeds ->
            feeds.map { if (it.id == feedId) it.copy(isPinned = !isCurrentlyPinned) else it }
        }

        viewModelScope.launch {
            // The optimistic update already holds the new pin state
            val result = if (findFeed(feedId)?.isPinned == true) {
                feedRepository.pinFeed(feedId)
            } else {
                feedRepository.unpinFeed(feedId)
            }
            result.onFailure {
                // Revert on failure
                feedsState.value = previousFeedsState
                tabStates.value = previousTabStates
            }
        }
    }

    fun repostFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.repostFeed(feedId)
                .onSuccess {
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id != feedId) return@map f
                            f.copy(hasReposted = true, reposts = f.reposts + 1)
                        }
                    }
                    feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            state.copy(
                                feeds = state.feeds.map { f ->
                                    if (f.id != feedId) return@map f
                                    f.copy(hasReposted = true, reposts = f.reposts + 1)
                                },
                            )
                        } else state
                    }
                }
                .onFailure { error ->
                    messageState.value = ErrorState(
                        error.message ?: "Failed to repost feed",
                        errorCode = "REPOST_FAILED",
                    )
                }
        }
    }

    fun unrepostFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.unrepostFeed(feedId)
                .onSuccess {
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id != feedId) return@map f
                            f.copy(hasReposted = false, reposts = (f.reposts - 1).coerceAtLeast(0))
                        }
                    }
                }
                .onFailure { error ->
                    messageState.value = ErrorState(
                        error.message ?: "Failed to undo repost",
                        errorCode = "UNREPOST_FAILED",
                    )
                }
        }
    }

    /**
     * A feed that already has translated content makes no request; only its spinner flag is
     * cleared.
     */
    fun translateFeed(feedId: String, sourceLanguage: String, targetLanguage: String) {
        val feed = findFeed(feedId)
        if (feed?.translatedContent != null) {
            updateFeeds { feeds ->
                feeds.map { f ->
                    if (f.id == feedId) f.copy(isTranslating = false)
                    else f
                }
            }
            return
        }

        // The spinner is set before the request, and both outcomes clear it.
        updateFeeds { feeds ->
            feeds.map { f ->
                if (f.id == feedId) f.copy(isTranslating = true)
                else f
            }
        }
        viewModelScope.launch {
            feedRepository.translateFeed(
                feedId = feedId,
                targetLanguage = targetLanguage,
                sourceLanguage = sourceLanguage,
            )
                .onSuccess { result ->
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id == feedId) {
                                f.copy(
                                    isTranslating = false,
                                    hasTranslatedContent = true,
                                    translatedContent = result.translatedContent,
                                )
                            } else {
                                f
                            }
                        }
                    }
                }
                .onFailure { error ->
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id == feedId) f.copy(isTranslating = false)
                            else f
                        }
                    }
                    messageState.value = ErrorState(
                        error.message ?: "Failed to translate",
                        errorCode = "TRANSLATE_FAILED",
                    )
                }
        }
    }

    /**
     * Restore, delete, archive and block change the lists only after the server succeeds. Failures
     * surface through messageState.
     */
    fun restoreFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.restoreFromArchive(feedId).onSuccess {
                // Remove from archived list — it's no longer archived
                updateFeeds { feeds -> feeds.filter { it.id != feedId } }
            }.onFailure { error ->
                messageState.value = ErrorState(
                    error.message ?: "Failed to restore post",
                    errorCode = "RESTORE_FAILED",
                )
            }
        }
    }

    fun permanentlyDeleteFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.permanentlyDeleteFeed(feedId).onSuccess {
                updateFeeds { feeds -> feeds.filter { it.id != feedId } }
            }.onFailure { error ->
                messageState.value = ErrorState(
                    error.message ?: "Failed to permanently delete post",
                    errorCode = "PERM_DELETE_FAILED",
                )
            }
        }
    }

    fun archiveFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.archiveFeed(feedId).onSuccess {
                // Remove from current view
                updateFeeds { feeds -> feeds.filter { it.id != feedId } }
            }.onFailure { error ->
                messageState.value = ErrorState(
                    error.message ?: "Failed to archive post",
                    errorCode = "ARCHIVE_FAILED",
                )
            }
        }
    }

    fun blockUser(userId: String) {
        viewModelScope.launch {
            // This removes every feed by that user from all lists, not just one item.
            feedRepository.blockUser(userId).onSuccess {
                // Remove all feeds from this user in current view
                updateFeeds { feeds ->
                    feeds.filter { it.userId != userId }
                }
            }.onFailure { error ->
                messageState.value = ErrorState(
                    error.message ?: "Failed to block user",
                    errorCode = "BLOCK_FAILED",
                )
            }
        }
    }

    /**
     * A blank username is ignored. Feeds are requested with the username passed as the user id.
     */
    fun loadUserFeeds(username: String, refresh: Boolean, showLoadingState: Boolean) {
        if (username.isBlank()) return

        viewModelScope.launch {
            if (showLoadingState) {
                val currentState = feedsState.value
                val currentFeeds = (currentState as? FeedsSuccess)?.feeds ?: emptyList()
                // The current feeds stay visible with isLoading set, instead of showing an empty
                // loader.
                feedsState.value = FeedsSuccess(currentFeeds, isLoading = true, isRefreshing = refresh)
            }

            val response = userProfileRepository.getUserFeeds(userId = username)

            response.map { res ->
                val feeds = res.feeds.map { it.toFeed() }
                // A refresh replaces the primary list. Otherwise the new feeds are appended
                // without removing duplicates, and hasMore is always false.
                if (refresh) {
                    feedsState.value = FeedsSuccess(feeds, isLoading = false, hasMore = false)
                } else {
                    feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            state.copy(feeds = state.feeds + feeds, isLoading = false, hasMore = false)
                        } else {
                            FeedsSuccess(feeds, isLoading = false, hasMore = false)
                        }
                    }
                }
                if (showLoadingState) {
                    feedsState.update { (it as? FeedsSuccess)?.copy(isLoading = false) ?: it }
                }
            }.onFailure { error ->
                if (showLoadingState) {
                    // A failure shows an error only when a loading state was shown. A quiet load
                    // leaves the current state as it is.
                    feedsState.value = ProfileState.ErrorState(errorCode = "GENERIC_PROFILE_ERROR", message = error.message ?: "Failed to load feeds")
                }
            }
        }
    }

    /**
     * Centralized helper for updating feed lists across the primary feedsState and all tabStates.
     */
    private fun updateFeeds(updater: (List<Feed>) -> List<Feed>) {
        // 1. Update primary feedsState
        feedsState.update { current ->
            if (current is FeedsSuccess) {
                current.copy(
                    feeds = updater(current.feeds),
                )
            } else {
                current
            }
        }

        // 2. Update all tab-specific states in the map
        tabStates.update { map ->
            map.mapValues { (_, tabState) ->
                if (tabState is FeedsSuccess) {
                    tabState.copy(
                        feeds = updater(tabState.feeds),
                    )
                } else {
                    tabState
                }
            }
        }
    }

}
