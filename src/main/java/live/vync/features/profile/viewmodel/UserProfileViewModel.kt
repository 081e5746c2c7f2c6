/*
 * Backs a user profile screen. It loads one profile by the username in the saved navigation state,
 * then that user's posts page by page, plus media and reposts tabs and communities. Each piece is
 * exposed as a read-only StateFlow over a private MutableStateFlow. Follow, like, save, hide, pin,
 * translate and block actions change local state first or after the server answers, and call a
 * repository or FeedInteractionService in viewModelScope. Every post edit goes through
 * updateFeedStates, and init collects the service's event flows so edits made elsewhere reach
 * these lists.
 */
package live.vync.features.profile.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.FollowedByYouFollow
import live.social.features.home.models.Feed
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.profile.repository.UserProfileRepository

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    private val profileRepository: ProfileRepository,
    private val communityRepository: CommunityRepository,
    private val feedRepository: FeedRepository,
    private val feedInteractionService: FeedInteractionService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The profile is looked up by this name. When the key is missing it is empty, and init shows a
     * "Username is required" error instead of loading.
     */
    private val username: String = savedStateHandle.get<String>("username") ?: ""
    /**
     * Empty until the first successful profile load sets it from the user's id. Follow, tab and
     * community calls return early or do nothing while it is blank.
     */
    private var profileUserId: String = ""

    /**
     * Starts as loading. loadProfile replaces it with ProfileSuccess holding the user, or with
     * ProfileError, and updateFollowersCount edits the user inside a ProfileSuccess.
     */
    private val profileState = MutableStateFlow<LoadStatus>(LoadingState.INSTANCE)
    val profileStateFlow: StateFlow<LoadStatus> = profileState.asStateFlow()

    /**
     * The posts tab. IdleState means no page has loaded yet, which is what lets loadProfile start
     * the first page only once.
     */
    private val feedsState = MutableStateFlow<ProfileState>(IdleState.INSTANCE)
    val feedsStateFlow: StateFlow<ProfileState> = feedsState.asStateFlow()

    /**
     * Media and reposts tabs, keyed by tab. A tab has no entry until loadSecondaryTab first runs
     * for it.
     */
    private val feedsByTabState = MutableStateFlow<Map<ProfileTab, ProfileState>>(emptyMap())
    val feedsByTabStateFlow: StateFlow<Map<ProfileTab, ProfileState>> =
        feedsByTabState.asStateFlow()

    private val selectedTabState = MutableStateFlow(ProfileTab.POSTS)
    val selectedTabStateFlow: StateFlow<ProfileTab> = selectedTabState.asStateFlow()

    /**
     * Next page index for each tab. The request offset is that index times PAGE_SIZE, and the
     * index moves on only after a page arrives.
     */
    private val tabPages = LinkedHashMap<ProfileTab, Int>()

    // Tabs whose next page is currently being loaded
    private val loadedTabs = LinkedHashSet<ProfileTab>()
    private val pendingTabs = LinkedHashSet<ProfileTab>()

    /**
     * Null until the profile loads; toggleFollow treats null as not following.
     */
    private val followState = MutableStateFlow<Boolean?>(null)
    val followStateFlow: StateFlow<Boolean?> = followState.asStateFlow()

    private val savingState = MutableStateFlow(false)
    val savingStateFlow: StateFlow<Boolean> = savingState.asStateFlow()

    private val notificationsEnabledState = MutableStateFlow(false)
    val notificationsEnabledStateFlow: StateFlow<Boolean> =
        notificationsEnabledState.asStateFlow()

    /**
     * True while a post-notification change is in flight; togglePostNotifications ignores taps
     * until it is cleared.
     */
    private val notificationsUpdatingState = MutableStateFlow(false)
    val notificationsUpdatingStateFlow: StateFlow<Boolean> =
        notificationsUpdatingState.asStateFlow()
    /**
     * True while a follow or unfollow request is in flight, so toggleFollow starts no second
     * request.
     */
    private val isFollowingState = MutableStateFlow(false)
    val isFollowingStateFlow: StateFlow<Boolean> = isFollowingState.asStateFlow()
    private val blockedState = MutableStateFlow(true)
    val postNotificationsState: StateFlow<Boolean> = blockedState.asStateFlow()
    /**
     * True when the signed-in viewer is the profile owner, as set by loadCurrentUserState.
     */
    private val followerUpdateState = MutableStateFlow(false)
    val followerUpdateStateFlow: StateFlow<Boolean> = followerUpdateState.asStateFlow()
    private val translationState = MutableStateFlow(false)
    val translationStateFlow: StateFlow<Boolean> = translationState.asStateFlow()
    private val hiddenState = MutableStateFlow(false)
    val hiddenStateFlow: StateFlow<Boolean> = hiddenState.asStateFlow()
    /**
     * True while a follow request awaits approval. toggleFollow treats it like following, so a tap
     * withdraws the request.
     */
    private val followInProgressState = MutableStateFlow(false)
    val followInProgressStateFlow: StateFlow<Boolean> = followInProgressState.asStateFlow()
    private val currentUserIdState = MutableStateFlow<String?>(null)
    val currentUserIdStateFlow: StateFlow<String?> = currentUserIdState.asStateFlow()
    /**
     * The signed-in viewer's id, filled from init. loadProfile reads it to redo the owner check
     * once the user is known.
     */
    private val currentUserIdValue = MutableStateFlow<String?>(null)
    val currentUserIdValueFlow: StateFlow<String?> = currentUserIdValue.asStateFlow()
    /**
     * The post that togglePostNotifications acts on; the screen writes it directly.
     */
    val selectedPostIdState = MutableStateFlow("")
    val selectedPostIdStateFlow: StateFlow<String> = selectedPostIdState.asStateFlow()
    /**
     * With no replay, an event emitted while nothing collects is dropped. The one buffered slot
     * lets emit return without waiting for a slow collector.
     */
    private val blockEventFlow = MutableSharedFlow<BlockState>(extraBufferCapacity = 1)
    /** Each block or unblock result, once, for the screen's toast. */
    val blockEvents: SharedFlow<BlockState> = blockEventFlow.asSharedFlow()
    private val userBlockedState = MutableStateFlow(false)
    /** Whether the viewer has blocked this profile. */
    val isUserBlocked: StateFlow<Boolean> = userBlockedState.asStateFlow()
    private val blockedViewerState = MutableStateFlow(false)
    /** Whether this profile has blocked the viewer. */
    val hasBlockedViewer: StateFlow<Boolean> = blockedViewerState.asStateFlow()
    private val followedByState = MutableStateFlow(false)
    /** Whether this profile follows the viewer. */
    val isFollowedBy: StateFlow<Boolean> = followedByState.asStateFlow()
    /** The feed repository, which the screen's report sheet sends reports through. */
    val repository: FeedRepository get() = feedRepository
    private var activeJob: Job? = null
    private var followedByYou: FollowedByYouFollow? = null
    private var isLoading = false
    private var retryCount = 0
    private var tabCount = 0

    /**
     * Init and loadProfile may finish in either order, so each calls this, and whichever comes
     * last sets the owner flag.
     */
    private fun loadCurrentUserState(userId: String) {
        currentUserIdValue.value = userId
        // If the profile has not loaded yet, only the id is stored: the flag is set when it loads.
        val currentUser = (profileState.value as? ProfileSuccess)?.user ?: return
        // Example: a viewer with id "u1" looking at a user whose id is "u1" gets true; any other
        // id gives false.
        followerUpdateState.value = userId == currentUser.id
    }

    /**
     * Adjusts the loaded user's follower count by offset, never below zero, and sets is_following
     * to whether offset is positive. Before the profile loads it changes nothing. Example: a count
     * of 0 with offset -1 stays 0, and a null count with offset 1 becomes 1.
     */
    private fun updateFollowersCount(offset: Int) {
        profileState.update { currentState ->
            if (currentState is ProfileSuccess) {
                val newCount = ((currentState.user.followers_count ?: 0) + offset).coerceAtLeast(0)
                ProfileSuccess(
                    currentState.user.copy(
                        followers_count = newCount,
                        is_following = offset > 0
                    )
                )
            } else {
                currentState
            }
        }
    }

    /**
     * Chooses the action from the current relationship. Neither following nor pending starts
     * followUser, while following or pending starts unfollowUser. Both need no request in flight
     * and a known profile id; otherwise the tap does nothing.
     */
    fun toggleFollow() {
        val currentFollowState = followState.value ?: false
        val isFollowInProgress = followInProgressState.value
        when {
            !currentFollowState && !isFollowInProgress -> {
                if (!isFollowingState.value && profileUserId.isNotBlank()) {
                    viewModelScope.launch { followUser() }
                }
            }

            else -> {
                if (!isFollowingState.value && profileUserId.isNotBlank()) {
                    viewModelScope.launch { unfollowUser() }
                }
            }
        }
    }

    /**
     * Shows the follow at once. A "requested" or "pending" answer (a private profile) leaves the
     * request pending instead, and a failure takes the follow back.
     */
    private suspend fun followUser() {
        // Set before the network call and cleared at the end, it keeps toggleFollow from starting
        // a second request meanwhile.
        isFollowingState.value = true
        followState.value = true
        updateFollowersCount(1)
        val result = userProfileRepository.followUser(profileUserId)
        val status = (result as? NetworkSuccess)?.data?.status
        // A success with no requested or pending status keeps the optimistic follow. The check is
        // a substring match, so a status such as "follow_requested" also counts as pending, and
        // the follow and the added count are taken back.
        if (result !is NetworkSuccess || (status != null && ("requested" in status || "pending" in status))) {
            // True only for the pending answer; a failed call clears the pending flag as well.
            followInProgressState.value = result is NetworkSuccess
            followState.value = false
            updateFollowersCount(-1)
        } else {
            followInProgressState.value = false
        }
        isFollowingState.value = false
    }

    /** Unfollows (or withdraws a pending request) at once, and restores all of it on failure. */
    private suspend fun unfollowUser() {
        isFollowingState.value = true
        // Both flags are captured before being cleared, so a failure can restore them exactly.
        val wasFollowing = followState.value
        val wasPending = followInProgressState.value
        followState.value = false
        followInProgressState.value = false
        // The count moves only if the user was following; a pending request leaves it.
        if (wasFollowing == true) updateFollowersCount(-1)
        // Only an ApiError2 result restores the state; any other result keeps the unfollow.
        if (userProfileRepository.unfollowUser(profileUserId) is ApiError2) {
            followState.value = wasFollowing
            followInProgressState.value = wasPending
            if (wasFollowing == true) updateFollowersCount(1)
        }
        isFollowingState.value = false
    }

    /**
     * Flips the post's like locally at once, then sends the like or unlike. The service's
     * likeEventsFlow, collected in init, later writes its own count and flag over this. Example: a
     * liked post with 5 likes shows 4 and unliked; an unliked post with 0 shows 1. An id found in
     * no list does nothing.
     */
    fun toggleLike(feedId: String) {
        val feed = findFeed(feedId) ?: return
        val liked = feed.hasLiked == true
        if (liked) {
            val previousLikes = findFeed(feedId)?.likes ?: 0
            if (findFeed(feedId)?.hasLiked == true) {
                // Clamped, so a count of 0 never goes negative.
                val newLikes = previousLikes.minus(1).coerceAtLeast(0)
                updateFeedStates { feeds ->
                    feeds.map { if (it.id == feedId) it.copy(hasLiked = false, likes = newLikes) else it }
                }
            }
            viewModelScope.launch { feedInteractionService.unlikeFeed(feedId) }
        } else {
            val previousLikes = findFeed(feedId)?.likes ?: 0
            if (findFeed(feedId)?.hasLiked != true) {
                val newLikes = previousLikes.plus(1)
                updateFeedStates { feeds ->
                    feeds.map { if (it.id == feedId) it.copy(hasLiked = true, likes = newLikes) else it }
                }
            }
            viewModelScope.launch { feedInteractionService.likeFeed(feedId) }
        }
    }

    /**
     * Flips the enabled flag first and sends the new value. The finally clears the busy flag even
     * if the call throws, while the enabled flag keeps its new value.
     */
    fun togglePostNotifications() {
        val targetFeedId = selectedPostIdState.value ?: return
        if (!notificationsUpdatingState.value) {
            val updated = notificationsEnabledState.value.not()
            notificationsEnabledState.value = updated
            notificationsUpdatingState.value = true
            viewModelScope.launch {
                try {
                    profileRepository.setPostNotifications(targetFeedId, updated)
                } finally {
                    notificationsUpdatingState.value = false
                }
            }
        }
    }

    /**
     * Same pattern as toggleLike, for the saved flag; saveEventsFlow from init later writes the
     * service's result over it.
     */
    fun toggleSave(feedId: String) {
        val feed = findFeed(feedId) ?: return
        val isSaved = feed.isSaved == true
        if (isSaved) {
            if (findFeed(feedId)?.isSaved == true) {
                updateFeedStates { feeds ->
                    feeds.map { if (it.id == feedId) it.copy(isSaved = false) else it }
                }
            }
            viewModelScope.launch { feedInteractionService.unsaveFeed(feedId) }
        } else {
            if (findFeed(feedId)?.isSaved != true) {
                updateFeedStates { feeds ->
                    feeds.map { if (it.id == feedId) it.copy(isSaved = true) else it }
                }
            }
            viewModelScope.launch { feedInteractionService.saveFeed(feedId) }
        }
    }

    /**
     * The first tap marks the post as translating and asks for content to be translated from
     * sourceLang into the device's default language, and the post shows the result when it
     * arrives. A failed call leaves translatedContent null, so the post ends up untranslated and
     * not translating.
     */
    fun translateFeed(feedId: String, content: String, sourceLang: String) {
        val feed = findFeed(feedId)
        if (feed?.translatedContent != null) {
            // A second tap hides the existing translation
            updateFeedStates { feeds ->
                feeds.map {
                    if (it.id == feedId) it.copy(translatedContent = null, isTranslating = false) else it
                }
            }
        } else {
            updateFeedStates { feeds ->
                feeds.map {
                    if (it.id == feedId) it.copy(translatedContent = null, isTranslating = true) else it
                }
            }
            viewModelScope.launch {
                // Locale.getDefault().language is the ISO language code, such as "en".
                val translated = (feedRepository.translateText(content, Locale.getDefault().language, sourceLang) as? NetworkSuccess)?.data?.translatedText
                updateFeedStates { feeds ->
                    feeds.map {
                        if (it.id == feedId) it.copy(translatedContent = translated, isTranslating = false) else it
                    }
                }
            }
        }
    }

    /**
     * On success this clears the blocked flag, emits an event and reloads the profile without
     * going back to the loading state. On ApiError2 it emits an error event with the server
     * message or a fallback, and any other result does nothing.
     */
    fun unblockUser(userId: String) {
        // Captured before the call, so the toast uses the name shown at the time of the tap.
        val name = profileName()
        viewModelScope.launch {
            when (val result = feedRepository.unblockUser(userId)) {
                is NetworkSuccess -> {
                    userBlockedState.value = false
                    blockEventFlow.emit(BlockState.UnblockSuccess(name))
                    // The profile is loaded again, now that its posts may be seen.
                    loadProfile(false)
                }
                is ApiError2 -> blockEventFlow.emit(BlockState.UnblockError(result.message ?: "Failed to unblock user"))
                else -> Unit
            }
        }
    }

    /**
     * The loaded user's username, or the navigation username before the profile loads.
     */
    private fun profileName(): String = (profileState.value as? ProfileSuccess)?.user?.username ?: username

    /**
     * Shows the post at once; hideEventsFlow in init later applies the service's result.
     */
    fun unhideFeed(feedId: String) {
        updateFeedStates { feeds ->
            feeds.map { if (it.id == feedId) it.copy(isHidden = false) else it }
        }
        viewModelScope.launch { feedInteractionService.unhideFeed(feedId) }
    }

    /**
     * Changes no local state; the repost flag changes only when repostEventsFlow in init reports
     * it.
     */
    fun unrepostFeed(feedId: String) {
        viewModelScope.launch { feedInteractionService.unrepostFeed(feedId) }
    }

    /**
     * Sets the blocked flag only after the server accepts, then emits a success event with the
     * name; a failure emits an error event.
     */
    fun blockUser(userId: String) {
        val name = profileName()
        viewModelScope.launch {
            when (val result = feedRepository.blockUser(userId)) {
                is NetworkSuccess -> {
                    userBlockedState.value = true
                    blockEventFlow.emit(BlockState.BlockSuccess(name))
                }
                is ApiError2 -> blockEventFlow.emit(BlockState.BlockError(result.message ?: "Failed to block user"))
                else -> Unit
            }
        }
    }

    /**
     * Searches the posts list first, then each tab's loaded list in map order, and returns the
     * first post with the id. Lists that have not loaded are skipped.
     */
    fun findFeed(feedId: String?): Feed? {
        val feeds = (feedsState.value as? FeedsSuccess)?.feeds
        return feeds?.firstOrNull { it.id == feedId }
            ?: feedsByTabState.value.values.asSequence()
                .filter { it is FeedsSuccess }
                .flatMap { (it as FeedsSuccess).feeds.asSequence() }
                .firstOrNull { it.id == feedId }
    }

    /**
     * Hides the post at once; hideEventsFlow in init later applies the service's result.
     */
    fun hideFeed(feedId: String) {
        updateFeedStates { feeds ->
            feeds.map { if (it.id == feedId) it.copy(isHidden = true) else it }
        }
        viewModelScope.launch { feedInteractionService.hideFeed(feedId) }
    }

    /**
     * Switching tabs fetches the next page only for a tab that has loaded, has more and has no
     * load running. A tab with no state yet is not loaded here.
     */
    fun onSelectTab(tab: ProfileTab) {
        selectedTabState.value = tab
        val tabState = feedsByTabState.value[tab]
        if (tabState is FeedsSuccess && tabState.hasMore && tab !in loadedTabs) {
            loadSecondaryTab(tab, false)
        }
    }

    /**
     * Loads the next page of the media or reposts tab; any other tab, a tab already loading or a
     * blank profile id returns at once. reset starts from page 0 and replaces the list instead of
     * appending. loadedTabs marks the tab as loading from here until the finally, so overlapping
     * calls for one tab are dropped.
     */
    fun loadSecondaryTab(tab: ProfileTab, reset: Boolean) {
        if (tab !in ProfileTabs.MEDIA_TABS) return
        if (tab in loadedTabs) return
        val userId = profileUserId.takeIf { it.isNotBlank() } ?: return
        loadedTabs.add(tab)
        if (reset) {
            tabPages[tab] = 0
            pendingTabs.remove(tab)
            val current = feedsByTabState.value[tab]
            // A tab already showing posts keeps them while the reset page loads; only an unloaded
            // tab is set to idle.
            if (current !is FeedsSuccess) {
                feedsByTabState.update { it + (tab to IdleState.INSTANCE) }
            }
        }
        viewModelScope.launch {
            try {
                // Example: after two pages the index is 2, so the offset is 40.
                val page = tabPages[tab] ?: 0
                // The media tab lists the user's media; the reposts tab the user's reposts.
                val pages = if (tab == ProfileTab.MEDIA) userProfileRepository.getUserMedia(userId, offset = page * PAGE_SIZE)
                    else userProfileRepository.getUserFeeds(userId, offset = page * PAGE_SIZE, feedType = "repost")
                // Results that are not NetworkSuccess are skipped, so a failed page leaves the
                // list and the page index as they were.
                pages.collect { result ->
                    if (result !is NetworkSuccess) return@collect
                    val previous = (feedsByTabState.value[tab] as? FeedsSuccess)?.feeds.takeIf { !reset }.orEmpty()
                    tabPages[tab] = page + 1
                    // hasMore means the page was full: 20 posts gives true and 19 gives false.
                    feedsByTabState.update { it + (tab to FeedsSuccess(previous + result.data, hasMore = result.data.size >= PAGE_SIZE)) }
                }
            } finally {
                // Cleared even on failure or cancellation, so the tab can load again.
                loadedTabs.remove(tab)
            }
        }
    }

    /**
     * Collects the profile by username. refresh first puts the screen back into loading, while
     * false keeps the current profile visible until the new one arrives. Each success sets the
     * profile id, the relationship flags and the profile state, then rechecks ownership.
     */
    private fun loadProfile(refresh: Boolean) {
        if (username.isBlank()) return
        viewModelScope.launch {
            if (refresh) {
                profileState.value = LoadingState.INSTANCE
            }
            userProfileRepository.getUserProfile(username).collect { result ->
                if (result is ApiError2) {
                    // The second argument is true only when the error's cause message is "User not
                    // found".
                    profileState.value = ProfileError(result.message ?: "Failed to load profile", result.cause.message == "User not found")
                }
                if (result !is NetworkSuccess) return@collect
                val user = result.data
                profileUserId = user.id.orEmpty()
                // The relationship as the server reports it.
                followState.value = user.is_following == true
                followInProgressState.value = user.is_follow_pending == true
                followedByState.value = user.is_followed == true
                userBlockedState.value = user.is_blocked_by_me == true
                blockedViewerState.value = user.is_blocked_by_user == true
                profileState.value = ProfileSuccess(user)
                currentUserIdValue.value?.let { loadCurrentUserState(it) }
                // The posts tab loads with the first profile.
                if (feedsState.value is IdleState) loadUserFeeds(profileUserId, true, false)
            }
        }
    }

    /**
     * Loads one page of the posts tab. reset restarts at page 0 and replaces the list; otherwise
     * the page is appended to what is shown.
     */
    fun loadUserFeeds(userId: String, reset: Boolean, scroll: Boolean) {
        if (userId.isBlank()) return
        if (reset) tabPages[ProfileTab.POSTS] = 0
        val page = tabPages[ProfileTab.POSTS] ?: 0
        viewModelScope.launch {
            userProfileRepository.getUserFeeds(userId, offset = page * PAGE_SIZE).collect { result ->
                if (result is NetworkSuccess) {
                    val previous = (feedsState.value as? FeedsSuccess)?.feeds.takeIf { !reset }.orEmpty()
                    tabPages[ProfileTab.POSTS] = page + 1
                    // hasMore is true only when a full page of PAGE_SIZE posts came back.
                    feedsState.value = FeedsSuccess(previous + result.data, hasMore = result.data.size >= PAGE_SIZE)
                }
            }
        }
    }

    /**
     * Applies the same list edit to the posts state and to every tab's loaded list, so a post
     * shown in several lists changes everywhere. States that are not FeedsSuccess are left alone.
     */
    private fun updateFeedStates(mapper: (List<Feed>) -> List<Feed>) {
        feedsState.update { currentState ->
            if (currentState is FeedsSuccess) {
                currentState.copy(feeds = mapper(currentState.feeds))
            } else {
                currentState
            }
        }
        feedsByTabState.update { tabMap ->
            tabMap.mapValues { (_, state) ->
                if (state is FeedsSuccess) {
                    state.copy(feeds = mapper(state.feeds))
                } else {
                    state
                }
            }
        }
    }

    /** Pins or unpins one's own post at once, and takes it back if the server refuses. */
    fun pinFeed(feedId: String) {
        // The old value is kept, so a refusal can restore it exactly.
        val pinned = findFeed(feedId)?.isPinned == true
        updateFeedStates { feeds -> feeds.map { if (it.id == feedId) it.copy(isPinned = !pinned) else it } }
        viewModelScope.launch {
            if (feedRepository.togglePinFeed(feedId) !is NetworkSuccess) {
                updateFeedStates { feeds -> feeds.map { if (it.id == feedId) it.copy(isPinned = pinned) else it } }
            }
        }
    }

    /**
     * Votes [optionId] in the post's poll. Nothing changes until the server accepts the vote; then
     * the total and the chosen option each gain one.
     */
    fun votePoll(feedId: String, optionId: String) {
        // A post that is not found, or has no poll, sends nothing.
        val pollId = findFeed(feedId)?.poll?.id ?: return
        viewModelScope.launch {
            if (feedRepository.votePoll(pollId, optionId)) {
                // Example: a total of 10 with the chosen option at 3 becomes 11 and 4, and a null
                // count is treated as 0.
                updateFeedStates { feeds ->
                    feeds.map { f ->
                        if (f.id != feedId) f
                        else f.copy(
                            poll = f.poll?.copy(
                                totalVotes = (f.poll.totalVotes ?: 0) + 1,
                                options = f.poll.options?.map { opt ->
                                    if (opt.id == optionId) opt.copy(voteCount = (opt.voteCount ?: 0) + 1) else opt
                                },
                            ),
                        )
                    }
                }
            }
        }
    }

    fun repostFeed(feedId: String) {
        viewModelScope.launch { feedInteractionService.repostFeed(feedId) }
    }

    /** The profile user's communities, which the Groups tab lists; the default state while they load. */
    private val communitiesState = MutableStateFlow<CommunitiesState>(CommunitiesLoading.INSTANCE)
    val communitiesStateFlow: StateFlow<CommunitiesState> = communitiesState.asStateFlow()

    /**
     * Needs the profile id, so a call before the profile loads does nothing. Any result other than
     * success or ApiError2 shows an empty list.
     */
    fun loadCommunities() {
        val userId = profileUserId.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            communitiesState.value = when (val result = communityRepository.getUserCommunities(userId)) {
                is NetworkSuccess -> CommunitiesLoaded(result.data)
                is ApiError2 -> CommunitiesError(result.message ?: "Failed to load communities")
                else -> CommunitiesLoaded(emptyList())
            }
        }
    }

    /**
     * Starts the event collectors, the viewer id lookup and the profile load. The collectors run
     * for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            // Like events carry the service's count, which replaces the optimistic value set by
            // toggleLike.
            feedInteractionService.likeEventsFlow
                .collect { event ->
                    updateFeedStates { feeds ->
                        feeds.map {
                            if (it.id == event.feedId) it.copy(hasLiked = event.hasLiked, likes = event.likesCount) else it
                        }
                    }
                }
        }
        viewModelScope.launch {
            // Each misc event moves the follower count by one: down for kind "unfollow" and up for
            // any other kind.
            feedInteractionService.miscEventsFlow
                .collect { delta ->
                    updateFollowersCount(if (delta.kind == "unfollow") -1 else 1)
                }
        }
        viewModelScope.launch {
            feedInteractionService.saveEventsFlow
                .collect { event ->
                    updateFeedStates { feeds ->
                        feeds.map { if (it.id == event.feedId) it.copy(isSaved = event.isSaved) else it }
                    }
                }
        }
        viewModelScope.launch {
            feedInteractionService.hideEventsFlow
                .collect { event ->
                    updateFeedStates { feeds ->
                        feeds.map { if (it.id == event.feedId) it.copy(isHidden = event.isHidden) else it }
                    }
                }
        }
        viewModelScope.launch {
            feedInteractionService.repostEventsFlow
                .collect { event ->
                    updateFeedStates { feeds ->
                        feeds.map { if (it.id == event.feedId) it.copy(hasReposted = event.hasReposted) else it }
                    }
                }
        }
        viewModelScope.launch {
            // When the repository has no stored id, the id comes from getMe instead, and a failed
            // result passes an empty id.
            val userId = profileRepository.getCurrentUserId()
            if (!userId.isNullOrEmpty()) {
                loadCurrentUserState(userId)
            } else {
                userProfileRepository.getMe().collect { result ->
                    loadCurrentUserState((result as? NetworkSuccess)?.data?.id.orEmpty())
                }
            }
        }
        if (username.isNotBlank()) {
            loadProfile(true)
        } else {
            profileState.value = ProfileError("Username is required", false)
        }
    }

    companion object {
        /**
         * Page size for every tab, and also the threshold that sets hasMore.
         */
        private const val PAGE_SIZE = 20
    }
}
