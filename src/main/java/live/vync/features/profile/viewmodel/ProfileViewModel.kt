/*
 * Loads the signed-in user's profile and publishes it to the screen through several state flows:
 * the header, a primary feed list, the profile content with its communities, per-tab feed lists,
 * one-off error messages and the selected tab. loadProfile fetches the profile, communities and
 * first Posts page in one coroutine, and records the profile id that loadTab and the new-post
 * collector rely on; until it succeeds, loadTab returns without fetching. Tabs page by the number
 * of items they already hold. Collectors started in init and the like, save, pin, hide and other
 * actions all edit feeds through updateFeeds, so a change reaches the primary list and every
 * loaded tab at once; the optimistic actions undo their change when the repository call fails.
 */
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
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.session.UserSessionService
import live.vync.features.auth.models.User
import live.social.features.home.models.Feed
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.profile.repository.UserProfileRepository

/**
 * Hilt constructs this ViewModel with its six collaborators; all asynchronous work runs in
 * viewModelScope, so it ends when the ViewModel is cleared.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userProfileRepository: UserProfileRepository,
    private val communityRepository: CommunityRepository,
    private val feedRepository: FeedRepository,
    private val feedInteractionService: FeedInteractionService,
    private val userSessionService: UserSessionService,
) : ViewModel() {

    /**
     * Starts as loading; loadProfile moves it to ProfileSuccess or ProfileError and, on a failed
     * refresh, keeps or restores the profile already shown.
     */
    private val headerState = MutableStateFlow<LoadStatus>(LoadingState.INSTANCE)
    val headerStateFlow: StateFlow<LoadStatus> = headerState.asStateFlow()

    /**
     * The primary feed list: loadProfile puts in a loading placeholder, then fills it with the
     * first page or sets it back to Idle when no posts came back.
     */
    private val feedsState = MutableStateFlow<ProfileState>(IdleState.INSTANCE)
    val feedsStateFlow: StateFlow<ProfileState> = feedsState.asStateFlow()

    /**
     * Holds a Success with the profile and its communities; written both by loadProfile and by the
     * cached-profile collector in init.
     */
    private val contentState = MutableStateFlow<ProfileContentState>(EmptyState.INSTANCE)
    val contentStateFlow: StateFlow<ProfileContentState> = contentState.asStateFlow()
    /** The own profile as the chat screen reads it: a [ProfileLoadedState] once loaded. */
    val uiState: StateFlow<ProfileContentState> get() = contentStateFlow

    /**
     * One state per tab; a missing key means the tab was never loaded, and updateFeeds edits only
     * the entries that are FeedsSuccess.
     */
    private val tabStates = MutableStateFlow<Map<ProfileTab, ProfileState>>(emptyMap())
    val tabStatesFlow: StateFlow<Map<ProfileTab, ProfileState>> = tabStates.asStateFlow()

    /**
     * Set by failed actions to an ErrorState with a message and an error code such as VOTE_FAILED
     * or REPOST_FAILED.
     */
    private val messageState = MutableStateFlow<ErrorState?>(null)
    val messageStateFlow: StateFlow<ErrorState?> = messageState.asStateFlow()

    /**
     * Starts on the Posts tab.
     */
    private val selectedTab = MutableStateFlow(ProfileTab.POSTS)
    val selectedTabFlow: StateFlow<ProfileTab> = selectedTab.asStateFlow()

    /**
     * Id of the loaded profile; null before loadProfile succeeds and again right after a session
     * event. While null, loadTab does nothing and newly published posts are not added.
     */
    private var profileUserId: String? = null
    /**
     * Number of items each tab holds, used as the offset of its next page; after two full pages of
     * 20 it is 40.
     */
    private val tabLoadedAt = mutableMapOf<ProfileTab, Int>()
    /**
     * Tabs with a request in flight; loadTab adds a tab before launching and removes it once the
     * response is handled, so a second call for that tab is ignored meanwhile.
     */
    private val loadingTabs = mutableSetOf<ProfileTab>()
    private val pendingTabs = mutableSetOf<ProfileTab>()
    private var feedCursor: String? = null
    private var repostCursor: String? = null
    private var isLoading = false
    /**
     * Monotonic time of the last loadProfile call, read by silentRefreshIfStale.
     */
    private var lastLoadTime = 0L

    init {
        // Listen for profile-related user events
        viewModelScope.launch {
            // Every collector runs in its own viewModelScope coroutine, so all of them stop when
            // the ViewModel is cleared.
            // The session service announces a change of signed-in account; the profile then
            // belongs to someone else, so its tabs are dropped and it is loaded again.
            userSessionService.userEventsFlow.collect {
                // Clearing the id first makes loadTab a no-op until the new account's profile has
                // loaded.
                profileUserId = null
                tabStates.value = emptyMap()
                // A full load rather than a refresh, so the header and feed show the loading state
                // instead of the old account's data.
                loadProfile(false)
            }
        }

        // Listen for like events: the service reports the new state and count.
        viewModelScope.launch {
            // updateFeeds applies the reported state to every copy of the post, in the primary
            // list and in each loaded tab.
            feedInteractionService.likeEventsFlow.collect { event ->
                updateFeeds { feeds ->
                    feeds.map { f ->
                        if (f.id != event.feedId) f
                        else f.copy(hasLiked = event.hasLiked, likes = event.likesCount)
                    }
                }
            }
        }

        // A post the user just published joins the Posts list at the top.
        viewModelScope.launch {
            feedInteractionService.latestFeedEventsFlow.collect { event ->
                val ownId = profileUserId
                // Events arriving before the profile id is known, or for another author's post,
                // are dropped.
                if (ownId.isNullOrEmpty() || event.feed.user?.id != ownId) return@collect
                // The check by id keeps a repeated event from adding the post twice; updateFeeds
                // puts it at the top of the primary list and of every loaded tab list alike.
                updateFeeds { feeds -> if (feeds.any { it.id == event.feed.id }) feeds else listOf(event.feed) + feeds }
            }
        }

        // Listen for save events
        viewModelScope.launch {
            // Save events carry the new count as well, unlike toggleSave, which changes only the
            // flag.
            feedInteractionService.saveEventsFlow.collect { event ->
                updateFeeds { feeds ->
                    feeds.map { f ->
                        if (f.id != event.feedId) f
                        else f.copy(isSaved = event.isSaved, saves = event.savesCount)
                    }
                }
            }
        }

        // Listen for hide events
        viewModelScope.launch {
            // Only the hidden flag changes; the post stays in the lists.
            feedInteractionService.hideEventsFlow.collect { event ->
                updateFeeds { feeds ->
                    feeds.map { f ->
                        if (f.id != event.feedId) f
                        else f.copy(isHidden = event.isHidden)
                    }
                }
            }
        }

        // Listen for repost events
        viewModelScope.launch {
            // The reported repost flag and count replace the local ones, as with likes.
            feedInteractionService.repostEventsFlow.collect { event ->
                updateFeeds { feeds ->
                    feeds.map { f ->
                        if (f.id != event.feedId) f
                        else f.copy(hasReposted = event.hasReposted, reposts = event.repostsCount)
                    }
                }
            }
        }

        // Listen for cached user profile updates
        viewModelScope.launch {
            // A null emission means no cached profile and is ignored; a cached user replaces only
            // the profile, so communities already shown are kept.
            profileRepository.getCachedUserProfile().collect { user ->
                if (user != null) {
                    contentState.update { current ->
                        when (current) {
                            is Success -> current.copy(profile = user)
                            else -> Success(profile = user)
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            // The first load of the screen; the session collector above may start further loads
            // later.
            loadProfile(refresh = false)
        }
    }

    /**
     * Each call launches its own coroutine; earlier calls are not cancelled, so when loads overlap
     * the last one to finish sets the final state.
     */
    fun loadProfile(refresh: Boolean) {
        lastLoadTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            if (refresh) {
                // Keep existing data visible, just refresh in background
                headerState.update {
                    // A refresh keeps a header that already shows a profile; only a header without
                    // one goes back to loading.
                    if (it is ProfileSuccess) it else LoadingState.INSTANCE
                }
                feedsState.update {
                    // Likewise a refresh leaves a shown feed list in place and only puts in an
                    // empty loading placeholder when there is none.
                    if (it is FeedsSuccess) it else FeedsSuccess(emptyList(), isLoading = true)
                }
            } else {
                headerState.value = LoadingState.INSTANCE
                // A full load always clears the feed to the empty loading placeholder.
                feedsState.value = FeedsSuccess(emptyList(), isLoading = true)
            }

            try {
                // last() waits for the profile flow to complete and takes its final emission; a
                // flow that emits nothing throws NoSuchElementException, which the generic catch
                // below turns into the cache fallback.
                var currentProfileUserId: String? = null
                // The profile flow ends with the server's answer; without a refresh a failed fetch
                // already falls back to the cached profile there.
                val promo: User = when (val result = profileRepository.getCurrentUserProfile(forceRefresh = refresh).last()) {
                    is NetworkSuccess -> {
                        val profile = result.data
                        currentProfileUserId = profile.id
                        // From here on loadTab can fetch tabs and the new-post collector accepts
                        // this user's posts.
                        profileUserId = currentProfileUserId
                        profile
                    }
                    else -> {
                        // If we already had data and this is a refresh, keep showing it
                        val shown = contentState.value as? Success
                        // A failed refresh with a profile already shown only re-sets the header
                        // from that profile.
                        if (refresh && shown != null) {
                            // On refresh with content already shown, the failure is hidden.
                            // Content and feed states stay as they were.
                            headerState.value = ProfileSuccess(shown.profile)
                            return@launch
                        }

                        // A non-ApiError2 failure, or one without a message, falls back to the
                        // generic text.
                        headerState.value = ProfileError((result as? ApiError2)?.message ?: "Failed to load profile")
                        feedsState.value = FeedsError("Profile failed to load")
                        return@launch
                    }
                }

                // A failed community call is not reported; the profile simply shows no
                // communities.
                val communities = currentProfileUserId?.let { id ->
                    (communityRepository.getUserCommunities(id) as? NetworkSuccess)?.data
                }.orEmpty()
                // The first page of the user's posts at the repository's default offset; a failure
                // here also yields an empty list.
                val feeds = currentProfileUserId?.let { id ->
                    (userProfileRepository.getUserFeeds(id).last() as? NetworkSuccess)?.data
                }.orEmpty()

                // Replaces the whole content state, so stats are always empty after a load.
                contentState.value = Success(
                    profile = promo,
                    stats = emptyList(),
                    communities = communities,
                )

                // With no posts, the Posts tab and its offset keep their old values and the feed
                // placeholder is handled below.
                if (feeds.isNotEmpty()) {
                    // hasMore is true only for a full page: 20 posts give true, 7 give false.
                    tabStates.update { current ->
                        current + (ProfileTab.POSTS to FeedsSuccess(
                            feeds = feeds,
                            isLoading = false,
                            isRefreshing = refresh,
                            hasMore = feeds.size >= PAGE_SIZE,
                        ))
                    }
                    // The next Posts page starts after these, e.g. at offset 20.
                    tabLoadedAt[ProfileTab.POSTS] = feeds.size
                    feedsState.value = FeedsSuccess(
                        feeds = feeds,
                        isLoading = false,
                        isRefreshing = refresh,
                        hasMore = feeds.size >= PAGE_SIZE,
                    )
                }

                headerState.value = ProfileSuccess(promo)
                // The check is true when the feed is not FeedsSuccess or still loading, so an
                // empty first page turns the placeholder into Idle; a list already shown on
                // refresh is kept.
                if ((feedsState.value as? FeedsSuccess)?.isLoading != false) {
                    feedsState.value = IdleState.INSTANCE
                }
            } catch (exception: kotlin.coroutines.cancellation.CancellationException) {
                // Rethrown so cancelling viewModelScope stops the coroutine instead of being shown
                // as a load error.
                throw exception
            } catch (exception: Exception) {
                // Try cache first (offline/error fallback)
                if (!refresh) {
                    // first() reads the cache's current value once; a cache hit leaves the feed
                    // state as it was.
                    val cachedUser = profileRepository.getCachedUserProfile().first()
                    if (cachedUser != null) {
                        contentState.update { current ->
                            when (current) {
                                is Success -> current.copy(profile = cachedUser)
                                else -> Success(profile = cachedUser)
                            }
                        }
                        headerState.value = ProfileSuccess(cachedUser)
                        return@launch
                    }
                }

                // Keep existing data visible on refresh failure
                val shown = contentState.value as? Success
                // On a refresh the profile already shown wins over an error.
                if (refresh && shown != null) {
                    headerState.value = ProfileSuccess(shown.profile)
                    return@launch
                }

                // Without a shown profile or a cache, the header shows the exception's message or
                // the generic text.
                headerState.value = ProfileError(exception.message ?: "Failed to load profile")
                feedsState.value = FeedsError("Profile failed to load")
            }
        }
    }

    companion object {
        /**
         * One minute in milliseconds.
         */
        private const val STALE_THRESHOLD_MS = 60_000L

        /** A page of a tab's posts; a full page means there may be more. */
        private const val PAGE_SIZE = 20
    }

    /**
     * Skip profile refresh if data was loaded recently (within 60 seconds).
     */
    fun silentRefreshIfStale() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the check; e.g.
        // 45,000 ms since the last load returns early.
        val elapsed = android.os.SystemClock.elapsedRealtime() - lastLoadTime
        if (elapsed < STALE_THRESHOLD_MS) return
        viewModelScope.launch {
            // loadProfile launches its own coroutine, so this one ends right after starting it.
            loadProfile(refresh = true)
        }
    }

    /**
     * Appends the next page only to a tab that already shows a list, has more pages and is not
     * loading; a never-loaded or failed tab is left alone.
     */
    fun reloadTabIfLoaded(tab: ProfileTab) {
        val currentState = tabStates.value[tab]
        if (currentState is FeedsSuccess && currentState.hasMore && tab !in loadingTabs) {
            loadTab(tab, reset = false)
        }
    }

    fun loadTab(tab: ProfileTab, reset: Boolean) {
        // Tabs outside the configured list are ignored.
        if (tab !in ProfileTabs.getAllTabs()) return

        if (tab in loadingTabs) {
            return
        }

        // Nothing is marked as loading when the profile id is still unknown, so a later call can
        // proceed.
        val targetUserId = profileUserId
        if (targetUserId == null) {
            return
        }

        // Marked before launching so a call made while this one runs returns at the check above.
        loadingTabs.add(tab)

        if (reset) {
            // A reset starts paging again from zero.
            tabLoadedAt[tab] = 0
            pendingTabs.remove(tab)
            // Only clear tab state if it doesn't already have data
            val currentState = tabStates.value[tab]
            // A tab already showing a list keeps it visible until the new first page replaces it.
            if (currentState !is FeedsSuccess) {
                tabStates.update { it + (tab to IdleState.INSTANCE) }
            }
        }

        // Each tab pages by the count it already shows; a reset starts again at 0.
        val offset = if (reset) 0 else tabLoadedAt[tab] ?: 0
        // offset was read before launching, so a later change to tabLoadedAt does not affect this
        // request.
        viewModelScope.launch {
            val pages = when (tab) {
                ProfileTab.MEDIA -> userProfileRepository.getUserMedia(targetUserId, offset = offset)
                // Likes are fetched without the profile id, so this tab lists the signed-in user's
                // liked posts.
                ProfileTab.LIKES -> userProfileRepository.getMeLiked(offset = offset)
                // Reposts use the same feed call narrowed by the repost feed type; Posts and any
                // other tab use the plain feed call.
                ProfileTab.REPOSTS -> userProfileRepository.getUserFeeds(targetUserId, offset = offset, feedType = "repost")
                else -> userProfileRepository.getUserFeeds(targetUserId, offset = offset)
            }
            // Only the final emission of the flow decides the result.
            when (val response = pages.last()) {
                is NetworkSuccess -> {
                    val loadedFeeds = response.data
                    tabStates.update { currentStates ->
                        val previous = currentStates[tab] as? FeedsSuccess
                        // A reset replaces the list; otherwise the page is appended, e.g. 20 shown
                        // plus 20 loaded gives 40.
                        val feeds = if (reset) {
                            loadedFeeds
                        } else {
                            (previous?.feeds ?: emptyList()) + loadedFeeds
                        }
                        currentStates + (tab to FeedsSuccess(
                            feeds = feeds,
                            isLoading = false,
                            isRefreshing = false,
                            hasMore = loadedFeeds.size >= PAGE_SIZE,
                        ))
                    }
                    // The offset advances by the page size, e.g. 20 + 20 = 40; after a reset 0 +
                    // 13 = 13.
                    tabLoadedAt[tab] = offset + loadedFeeds.size
                }
                else -> tabStates.update {
                    // An error replaces the tab's list, while its offset stays, so a retry resumes
                    // where paging stopped.
                    it + (tab to FeedsError((response as? ApiError2)?.message ?: "Failed to load profile"))
                }
            }
            // Cleared after either outcome so the tab can be loaded again.
            loadingTabs.remove(tab)
        }
    }


    /**
     * Hides every copy of the post at once, before the server answers.
     */
    fun hideFeed(feedId: String) {
        updateFeeds { feeds ->
            feeds.map { f ->
                if (f.id == feedId) f.copy(isHidden = true)
                else f
            }
        }

        viewModelScope.launch {
            // If the server call fails, the post is shown again.
            feedRepository.markNotInterested(feedId)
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
     * Searches the primary list first and then the tabs in map order, returning the first post
     * with a matching id.
     */
    fun findFeed(feedId: String): Feed? {
        return (feedsState.value as? FeedsSuccess)?.feeds?.find { it.id == feedId }
            ?: tabStates.value.values.firstNotNullOfOrNull { state ->
                (state as? FeedsSuccess)?.feeds?.find { it.id == feedId }
            }
    }

    /**
     * The mirror of hideFeed: shows the post at once and hides it again if the call fails.
     */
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
     * The current like state of the first copy found decides the direction; the new count is
     * computed from that copy and written to every copy, e.g. liked with 5 likes becomes unliked
     * with 4.
     */
    fun toggleLike(feedId: String) {
        val feed = findFeed(feedId) ?: return

        if (feed.hasLiked == true) {
            val targetFeed = findFeed(feedId)
            if (targetFeed?.hasLiked == true) {
                // A missing count counts as 0, and the result never drops below 0.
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
                        // If the post has gone from every list meanwhile, there is nothing to
                        // restore.
                        val current = findFeed(feedId) ?: return@onFailure
                        // A failed unlike restores hasLiked and adds 1 back, e.g. 4 becomes 5.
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
                // Adds one to the found count, e.g. null or 0 becomes 1.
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
                        // The restore reads the count as it is now, not as it was before the tap.
                        val current = findFeed(feedId) ?: return@onFailure
                        // A failed like subtracts 1 again, never going below 0.
                        val revertCount = ((current.likes ?: 0) - 1).coerceAtLeast(0)
                        updateFeeds { feeds ->
                            feeds.map { f ->
                                if (f.id == feedId)
                                    f.copy(hasLiked = false, likes = revertCount)
                                else f
                            }
                        }
                    }
            }
        }
    }

    /**
     * Not optimistic: the counts change only after the repository reports a successful vote.
     */
    fun votePoll(feedId: String, pollId: String, optionId: String) {
        viewModelScope.launch {
            if (feedRepository.votePoll(pollId, optionId)) {
                    // totalVotes and the chosen option each go up by one, e.g. 10 total becomes
                    // 11; a post without a poll is left unchanged.
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id != feedId) f
                            else f.copy(
                                poll = f.poll?.copy(
                                    totalVotes = (f.poll.totalVotes ?: 0) + 1,
                                    options = f.poll.options?.map { opt ->
                                        if (opt.id == optionId) opt.copy(voteCount = (opt.voteCount ?: 0) + 1)
                                        else opt
                                    },
                                ),
                            )
                        }
                    }
            } else {
                    // A failed vote leaves the poll as it was and only posts a message.
                    messageState.value = ErrorState(
                        "Failed to vote",
                        errorCode = "VOTE_FAILED",
                    )
            }
        }
    }

    /**
     * Flips only the saved flag, not the save count; the first copy found decides the direction.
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
                // return@launch ends the coroutine from inside the inline onFailure; a post that
                // is already saved again is not touched.
                feedRepository.unsaveFeed(feedId).onFailure {
                    val current = findFeed(feedId) ?: return@launch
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

    /**
     * Both flows are captured before the optimistic flip so a failure can put them back exactly.
     */
    fun togglePin(feedId: String) {
        val feed = findFeed(feedId)
        // A post that is not found counts as unpinned; updateFeeds then changes nothing because no
        // id matches.
        val isCurrentlyPinned = feed?.isPinned == true

        // Optimistic update
        val previousFeedsState = feedsState.value
        val previousTabStates = tabStates.value
        updateFeeds { feeds ->
            feeds.map { if (it.id == feedId) it.copy(isPinned = !isCurrentlyPinned) else it }
        }

        viewModelScope.launch {
            // The optimistic update already holds the new pin state
            // The server toggles the pin, so pinning and unpinning are the same call.
            val result = feedRepository.togglePinFeed(feedId)
            result.onFailure {
                // Revert on failure
                feedsState.value = previousFeedsState
                // Restoring the whole snapshots also undoes any other change made to these flows
                // while the call was running.
                tabStates.value = previousTabStates
            }
        }
    }

    /**
     * Not optimistic: the repost flag and count change only after the server confirms, and a
     * failure only posts a message.
     */
    fun repostFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.repostFeed(feedId)
                .onSuccess {
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id != feedId) return@map f
                            // A missing count counts as 0, so the first repost shows 1.
                            f.copy(hasReposted = true, reposts = (f.reposts ?: 0) + 1)
                        }
                    }
                    feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            state.copy(
                                feeds = state.feeds.map { f ->
                                    if (f.id != feedId) return@map f
                                    f.copy(hasReposted = true)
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

    /**
     * Not optimistic either; the count goes down by one but never below 0.
     */
    fun unrepostFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.unrepostFeed(feedId)
                .onSuccess {
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id != feedId) return@map f
                            f.copy(hasReposted = false, reposts = ((f.reposts ?: 0) - 1).coerceAtLeast(0))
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
     * A post that already holds a translation only has its translating flag cleared; no request is
     * made.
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

        // Marks every copy as translating so the screen can show progress.
        updateFeeds { feeds ->
            feeds.map { f ->
                if (f.id == feedId) f.copy(isTranslating = true)
                else f
            }
        }
        viewModelScope.launch {
            // Sends the content captured before the launch; a post that was not found sends an
            // empty text.
            feedRepository.translateText(
                text = feed?.content.orEmpty(),
                targetLanguage = targetLanguage,
                sourceLanguage = sourceLanguage,
            )
                .onSuccess { result ->
                    updateFeeds { feeds ->
                        feeds.map { f ->
                            if (f.id == feedId) {
                                f.copy(
                                    isTranslating = false,
                                    translatedContent = result.translatedText,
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
                    // The translating flag is cleared before the failure is reported.
                    messageState.value = ErrorState(
                        error.message ?: "Failed to translate",
                        errorCode = "TRANSLATE_FAILED",
                    )
                }
        }
    }

    /**
     * After a successful restore the post is removed from every list, since these lists show
     * archived posts.
     */
    fun restoreFeed(feedId: String) {
        viewModelScope.launch {
            feedRepository.unarchiveFeed(feedId).onSuccess {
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
            // Removed from every list only after the server confirms; a failure leaves the lists
            // as they were.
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
            // The post leaves every list after a successful archive.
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
            // Drops every post by that author from all lists; posts with no user are kept.
            feedRepository.blockUser(userId).onSuccess {
                // Remove all feeds from this user in current view
                updateFeeds { feeds ->
                    feeds.filter { it.user?.id != userId }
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
     * The username is passed to the repository as the user id; this writes only the primary list,
     * never the tab states, and always sets hasMore to false.
     */
    fun loadUserFeeds(username: String, refresh: Boolean, showLoadingState: Boolean) {
        if (username.isBlank()) return

        viewModelScope.launch {
            if (showLoadingState) {
                val currentState = feedsState.value
                val currentFeeds = (currentState as? FeedsSuccess)?.feeds ?: emptyList()
                // The current posts stay visible while loading; any other state starts from an
                // empty list.
                feedsState.value = FeedsSuccess(currentFeeds, isLoading = true, isRefreshing = refresh)
            }

            val response = userProfileRepository.getUserFeeds(userId = username).last()

            response.onSuccess { feeds ->
                if (refresh) {
                    // A refresh replaces the list; otherwise the page is appended to a shown list
                    // or starts a new one.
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
                    // Without the loading state a failure leaves the feed untouched and reports
                    // nothing.
                    feedsState.value = FeedsError(error.message ?: "Failed to load feeds")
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
                // MutableStateFlow.update may run its lambda more than once under contention, and
                // the same updater is applied to every list, so it must depend only on the list it
                // gets.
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
                    // mapValues keeps every tab key, and states other than FeedsSuccess pass
                    // through unchanged.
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

/** Runs [block] with the data of a successful result; the result is handed on. */
private inline fun <T> BaseResult<T>.onSuccess(block: (T) -> Unit): BaseResult<T> {
    // Only NetworkSuccess runs the block; the same result is returned so calls can be chained.
    if (this is NetworkSuccess) block(data)
    return this
}

/** Runs [block] with the failure of a call that failed; an empty result is no failure. */
private inline fun <T> BaseResult<T>.onFailure(block: (Throwable) -> Unit): BaseResult<T> {
    // An ApiError2 is wrapped in an Exception whose message falls back to the cause's message.
    if (this is ApiError2) block(Exception(message ?: cause.message, cause))
    return this
}
