package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.storage.StorageManager
import live.vync.features.communities.api.CommunityUploadUrlResponse
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.models.Community
import live.vync.features.profile.repository.ProfileRepository
import app.feed.reports.CommunityRole
import tabs.CommunityTab

/**
 * ViewModel for the Community Detail screen.
 * Manages community state, selected tab, and interactions.
 */
@HiltViewModel
class CommunityDetailViewModel
    @Inject
    constructor(
        private val communitiesRepository: CommunitiesRepository,
        private val feedRepository: FeedRepository,
        private val feedInteractionService: FeedInteractionService,
        private val profileRepository: ProfileRepository,
        private val messagingRepository: MessagingRepository,
        private val mediaRepository: MediaRepository,
        private val storageManager: StorageManager,
        savedStateHandle: SavedStateHandle,
    ) : ViewModel() {

        // Falls back to empty, and every entry point checks for blank before making a request.
        // init turns a blank value into ErrorState.
        private val communityId: String = savedStateHandle["communityId"] ?: ""

        private val _communityState = MutableStateFlow<ResultState>(LoadingState)

        val communityState: StateFlow<ResultState> = _communityState.asStateFlow()

        private val _feedsState = MutableStateFlow<ViewState>(EmptyState)

        val feedsState: StateFlow<ViewState> = _feedsState.asStateFlow()

        private val _successState = MutableStateFlow<SuccessState>(SuccessState)

        val successState: StateFlow<SuccessState> = _successState.asStateFlow()

        private val _feedState = MutableStateFlow<FeedState>(FeedState)

        val feedState: StateFlow<FeedState> = _feedState.asStateFlow()

        // Starts on the Overview tab. indexOf returns -1 if Overview is not in CommunityTab.tabs.
        private val _selectedTabIndex = MutableStateFlow(CommunityTab.tabs.indexOf(CommunityTab.OVERVIEW))

        val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()

        // null means no follow action yet in this screen. true means joined or requested, and
        // false means unfollowed or a failed follow.
        private val _followAction = MutableStateFlow<Boolean?>(null)

        val followAction: StateFlow<Boolean?> = _followAction.asStateFlow()

        private val _isFollowing = MutableStateFlow(false)

        val isFollowing: StateFlow<Boolean> = _isFollowing.asStateFlow()

        private val _isFollowPending = MutableStateFlow(false)

        val isFollowPending: StateFlow<Boolean> = _isFollowPending.asStateFlow()

        // These say whether a fetch was started, not whether it succeeded. They work together with
        // lastFeedQuery.
        private var hasLoadedFeeds = false

        private var hasLoadedMedia = false

        private val _isOwner = MutableStateFlow(false)

        val isOwner: StateFlow<Boolean> = _isOwner.asStateFlow()

        private val canModerate = MutableStateFlow(false)

        private val _isUploadingImage = MutableStateFlow(false)

        private val isUploadingImage: StateFlow<Boolean> = _isUploadingImage.asStateFlow()

        private val _isUploadingVideo = MutableStateFlow(false)

        private val isUploadingVideo: StateFlow<Boolean> = _isUploadingVideo.asStateFlow()

        private val currentUserId = MutableStateFlow<String?>(null)

        private val _isLoadingCommunity = MutableStateFlow(false)

        val isLoadingCommunity: StateFlow<Boolean> = _isLoadingCommunity.asStateFlow()

        private var lastCommunityQuery: String? = null

        private var lastFeedQuery: String? = null

        init {
            // Load dismissed setup cards from storage
            if (communityId.isNotBlank()) {
                viewModelScope.launch {
                    storageManager.getLongFlow("dismissed_setup_cards").collect { dismissedMask ->
                    }
                }
            }

            // Subscribe to like events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.likeEventsFlow.collect { event ->
                    val currentState = _feedsState.value
                    // Events are applied only to a loaded list that contains the feed. Otherwise
                    // the state is left untouched, so no extra emission reaches the UI.
                    if (currentState is FeedsSuccess) {
                        val hasFeed = currentState.feeds.any { it.id == event.feedId }
                        if (hasFeed) {
                            val updatedFeeds =
                                currentState.feeds.map { feed ->
                                    if (feed.id == event.feedId) {
                                        feed.copy(
                                            hasLiked = event.isLiked,
                                            likeCount = event.newCount,
                                        )
                                    } else {
                                        feed
                                    }
                                }
                            // hasMore and cursor are carried over so pagination continues from the
                            // same point after the in-place change.
                            _feedsState.value = FeedsSuccess(updatedFeeds, currentState.hasMore, currentState.cursor)
                        }
                    }
                }
            }

            // Subscribe to save events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.saveEventsFlow.collect { event ->
                    val currentState = _feedsState.value
                    if (currentState is FeedsSuccess) {
                        val hasFeed = currentState.feeds.any { it.id == event.feedId }
                        if (hasFeed) {
                            val updatedFeeds =
                                currentState.feeds.map { feed ->
                                    if (feed.id == event.feedId) feed.copy(isSaved = event.isSaved) else feed
                                }
                            _feedsState.value = FeedsSuccess(updatedFeeds, currentState.hasMore, currentState.cursor)
                        }
                    }
                }
            }

            // Subscribe to hide events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.hideEventsFlow.collect { event ->
                    val currentState = _feedsState.value
                    if (currentState is FeedsSuccess) {
                        val hasFeed = currentState.feeds.any { it.id == event.feedId }
                        if (hasFeed) {
                            val updatedFeeds =
                                currentState.feeds.map { feed ->
                                    if (feed.id == event.feedId) feed.copy(isHidden = event.isHidden) else feed
                                }
                            _feedsState.value = FeedsSuccess(updatedFeeds, currentState.hasMore, currentState.cursor)
                        }
                    }
                }
            }

            // Subscribe to repost events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.repostEventsFlow.collect { event ->
                    val currentState = _feedsState.value
                    if (currentState is FeedsSuccess) {
                        val hasFeed = currentState.feeds.any { it.id == event.feedId }
                        if (hasFeed) {
                            val updatedFeeds =
                                currentState.feeds.map { feed ->
                                    if (feed.id == event.feedId) {
                                        feed.copy(
                                            isReposted = event.isReposted,
                                            repostCount = event.newCount,
                                        )
                                    } else {
                                        feed
                                    }
                                }
                            _feedsState.value = FeedsSuccess(updatedFeeds, currentState.hasMore, currentState.cursor)
                        }
                    }
                }
            }

            // Subscribe to block and report events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.miscEventsFlow.collect { event ->
                    when (event) {
                        is FeedInteractionService.MiscEvent.Blocked -> {
                            val currentState = _feedsState.value
                            if (currentState is FeedsSuccess) {
                                // Every post by the blocked author is dropped. The state is
                                // reassigned only when at least one post was removed.
                                val updatedFeeds = currentState.feeds.filter { it.author?.id != event.authorId }
                                if (updatedFeeds.size != currentState.feeds.size) {
                                    _feedsState.value = FeedsSuccess(updatedFeeds, currentState.hasMore, currentState.cursor)
                                }
                            }
                            val commState = _communityState.value
                            // After a block, a member whose timeline has never been fetched gets a
                            // silent, non-forced load.
                            if (commState is CommunitySuccess && commState.community.isMember == true) {
                                if (!hasLoadedFeeds) {
                                    loadCommunityFeeds(forceRefresh = false, showLoading = false)
                                }
                            }
                        }
                        is FeedInteractionService.MiscEvent.Reported -> {
                            // Report handled in feed context
                        }
                    }
                }
            }

            // Track current user ID for ownership/moderation checks
            viewModelScope.launch {
                profileRepository.getCachedUserProfile().collect { profile ->
                    currentUserId.value = profile?.id
                    // Re-run on every profile emission because the ownership fallback needs the
                    // user id. It does nothing until a CommunitySuccess is present.
                    updateRolePermissions()
                }
            }

            // Only load if we have valid communityId/username
            if (communityId.isNotBlank()) {
                // The first load is forced and may retry once.
                loadCommunity(true, true)
            } else {
                _communityState.value = ErrorState("Community ID is required")
            }
        }

        /**
         * Dismiss the setup card (hide it from the UI).
         * Persists to local storage so it stays hidden across app restarts.
         */
        fun dismissSetupCard() {
            // Nothing is stored when there is no community to tie the dismissal to.
            if (communityId.isBlank()) return

            viewModelScope.launch {
                storageManager.putLong("dismissed_setup_cards", 1L)
            }
        }

        /**
         * Load complete community details and user status.
         * Retries once on failure.
         */
        fun loadCommunity(
            forceRefresh: Boolean = true,
            retryOnFailure: Boolean = true,
        ) {
            if (communityId.isBlank()) return

            Timber.tag("CommunityDetailViewModel")
            ErrorReporter.addBreadcrumb()
            viewModelScope.launch {
                // A non-forced call is skipped once this communityId has been requested.
                // lastCommunityQuery is set before the result arrives, so a failed load still
                // counts as requested and only forceRefresh = true fetches again.
                if (!forceRefresh && (lastCommunityQuery == communityId)) return@launch

                lastCommunityQuery = communityId

                _isLoadingCommunity.value = true
                communitiesRepository.getCommunityDetails(communityId, forceRefresh).collect { result ->
                    _isLoadingCommunity.value = false
                    if (result is NetworkSuccess) {
                        val community = result.data.community
                        _communityState.value = CommunitySuccess(community)
                        // Must run after _communityState is set, because updateRolePermissions
                        // reads the community from that state.
                        updateRolePermissions()

                        // Track successful view for "Recently Viewed"
                        viewModelScope.launch {
                            // Launched separately so the recently-viewed write never holds up
                            // handling of the next emission from this collect.
                            communitiesRepository.addRecentlyViewed(community)
                        }

                        // Load feeds (community timeline) if user is a member
                        if (community.isMember == true) {
                            // Non-members get no feed request. The call is non-forced, so it is
                            // skipped if the timeline was already the last thing loaded.
                            loadCommunityFeeds()
                        }
                    } else if (retryOnFailure) {
                        // Passing retryOnFailure = false allows at most one retry per original
                        // call. The retry starts its own coroutine while this collect keeps
                        // running.
                        loadCommunity(forceRefresh, retryOnFailure = false)
                    } else {
                        _communityState.value = ErrorState("Couldn't load hub. Please try again.")
                    }
                }
            }
        }

        /**
         * Load community media (feeds with media attachments).
         * Used by MediaTab to show only posts with photos/videos.
         */
        fun loadCommunityMedia(
            forceRefresh: Boolean = false,
            showLoading: Boolean = true,
        ) {
            // The loaded community's id is preferred over the navigation argument, which may not
            // be the id itself. Until a CommunitySuccess exists, the argument is used as is.
            val currentCommunity = (_communityState.value as? CommunitySuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            if (effectiveCommunityId.isBlank()) return

            viewModelScope.launch {
                val queryKey = "media_$effectiveCommunityId"
                // Media and feeds share lastFeedQuery and both write _feedsState, so the key
                // prefix tells them apart. After "feeds_42" has loaded, a call for "media_42" is
                // not skipped, and neither is switching back.
                if (!forceRefresh && hasLoadedMedia && lastFeedQuery == queryKey) return@launch

                // Both markers are set before the request, so a second non-forced call made while
                // the first is in flight is skipped. A failed request does not clear them.
                hasLoadedMedia = true
                lastFeedQuery = queryKey

                communitiesRepository.getCommunityFeeds(effectiveCommunityId, forceRefresh).collect { feedsResult ->
                    feedsResult.fold(
                        onSuccess = { feedsData ->
                            _feedsState.value =
                                FeedsSuccess(
                                    feedsData.feeds,
                                    feedsData.hasMore,
                                    feedsData.cursor,
                                )
                        },
                        onError = {
                            // Keep existing state on error to avoid wiping the view
                            val currentFeeds = (_feedsState.value as? FeedsSuccess)?.feeds
                            if (currentFeeds.isNullOrEmpty()) {
                                // The error replaces the view only when nothing is shown (no list,
                                // or an empty one). A failed refresh leaves loaded posts in place.
                                _feedsState.value = ErrorState(it.message ?: "Failed to load community")
                            }
                            // Preserve existing feeds - don't overwrite with error
                        },
                    )
                }
            }
        }

        /**
         * Load community feeds (all posts in the hub).
         */
        fun loadCommunityFeeds(
            forceRefresh: Boolean = false,
            showLoading: Boolean = true,
        ) {
            val currentCommunity = (_communityState.value as? CommunitySuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            if (effectiveCommunityId.isBlank()) return

            viewModelScope.launch {
                val queryKey = "feeds_$effectiveCommunityId"
                if (!forceRefresh && hasLoadedFeeds && lastFeedQuery == queryKey) return@launch

                hasLoadedFeeds = true
                lastFeedQuery = queryKey

                communitiesRepository.getCommunityFeeds(effectiveCommunityId, forceRefresh).collect { feedsResult ->
                    feedsResult.fold(
                        onSuccess = { feedsData ->
                            _feedsState.value =
                                FeedsSuccess(
                                    feedsData.feeds,
                                    feedsData.hasMore,
                                    feedsData.cursor,
                                )
                        },
                        onError = {
                            // Keep existing state on error to avoid wiping the view
                            val currentFeeds = (_feedsState.value as? FeedsSuccess)?.feeds
                            if (currentFeeds.isNullOrEmpty()) {
                                // Same rule as for media: an error is shown only when no posts are
                                // on screen.
                                _feedsState.value = ErrorState(it.message ?: "Failed to load community")
                            }
                        },
                    )
                }
            }
        }

        /**
         * Follow the community.
         */
        fun followCommunity() {
            // The same entry point toggles. Once a follow has succeeded (followAction true, joined
            // or requested), calling it again unfollows.
            if (_followAction.value == true) {
                // Already following - trigger unfollow
                unfollowCommunity()
                return
            }

            // _isFollowing is true only while a follow or unfollow request is running, so it
            // blocks a second tap. A pending request on a private community also blocks
            // re-following.
            if (_isFollowing.value || _isFollowPending.value || communityId.isBlank()) return

            viewModelScope.launch {
                _isFollowing.value = true
                val result = communitiesRepository.followCommunity(communityId)
                _isFollowing.value = false
                if (result is NetworkSuccess) {
                    // For a private community membership is not changed locally; only the pending
                    // flag and followAction move. For a public one, isMember is set to true at
                    // once and the user is moved to the Timeline tab.
                    val isPrivate = (_communityState.value as? CommunitySuccess)?.community?.isPrivate == true
                    if (isPrivate) {
                        // Private community — stay on current page, show pending state
                        _isFollowPending.value = true
                        _followAction.value = true // "Requested"
                    } else {
                        _followAction.value = true // "Joined"
                        // Update community state locally so "Be a fan" button hides immediately
                        val currentState = _communityState.value
                        if (currentState is CommunitySuccess) {
                            _communityState.value =
                                CommunitySuccess(
                                    currentState.community.copy(isMember = true),
                                )
                        }
                        // Navigate to Timeline tab now that user is a member
                        _selectedTabIndex.value = CommunityTab.tabs.indexOf(CommunityTab.TIMELINE)
                        // Cleared so the next loadCommunityFeeds call is not skipped by its
                        // hasLoadedFeeds check now that the user can see the timeline.
                        hasLoadedFeeds = false
                    }
                } else {
                    _followAction.value = false
                }
            }
        }

        /**
         * Unfollow the community.
         */
        fun unfollowCommunity() {
            // Unlike follow, this does not check _isFollowPending, so a pending request on a
            // private community can be withdrawn. On failure nothing local changes.
            if (_isFollowing.value || communityId.isBlank()) return

            viewModelScope.launch {
                _isFollowing.value = true
                val result = communitiesRepository.unfollowCommunity(communityId)
                _isFollowing.value = false
                if (result is NetworkSuccess) {
                    _isFollowPending.value = false
                    _followAction.value = false // "Follow"
                    // Update community state locally so "Be a fan" button reappears
                    val currentState = _communityState.value
                    if (currentState is CommunitySuccess) {
                        _communityState.value =
                            CommunitySuccess(
                                currentState.community.copy(isMember = false, lastSeenTopicId = null),
                            )
                    }
                    // Navigate back to Overview tab
                    _selectedTabIndex.value = CommunityTab.tabs.indexOf(CommunityTab.OVERVIEW)
                    hasLoadedFeeds = false
                }
            }
        }

        // Returns the repository result unchanged.
        suspend fun removeFeedFromCommunity(feedId: String): BaseResult<Unit> {
            val currentCommunity = (_communityState.value as? CommunitySuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            val result = communitiesRepository.removeFeedFromCommunity(effectiveCommunityId, feedId)

            // Only a confirmed removal drops the post locally. The result is handed back so the
            // caller can react to a failure.
            if (result is NetworkSuccess) {
                _feedsState.update { state ->
                    if (state is FeedsSuccess) {
                        val filtered = state.feeds.filter { it.id != feedId }
                        FeedsSuccess(filtered, state.hasMore, state.cursor)
                    } else {
                        state
                    }
                }
            }
            return result
        }

        /**
         * Toggle like status of a feed item.
         */
        fun toggleLike(feedId: String) {
            val state = _feedsState.value
            if (state !is FeedsSuccess) return
            val feed = state.feeds.find { it.id == feedId }
            // A feed id missing from the list counts as not liked, so the toggle sends a like.
            val isLiked = feed?.hasLiked == true

            if (isLiked) {
                unlikeFeed(feedId)
            } else {
                likeFeed(feedId)
            }
        }

        private fun likeFeed(feedId: String) {
            viewModelScope.launch {
                val result = feedRepository.likeFeedWithNotification(feedId = feedId)

                // There is no optimistic update. The list and the broadcast change only after the
                // server confirms and returns the exact like count.
                if (result is NetworkSuccess) {
                    // 🚀 Notify FeedInteractionService - broadcasts to HomeViewModel
                    val newLikeCount = result.data.likeCount
                    _feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            val updatedList =
                                state.feeds.map { f ->
                                    if (f.id == feedId) {
                                        f.copy(hasLiked = true, likeCount = newLikeCount)
                                    } else {
                                        f
                                    }
                                }
                            FeedsSuccess(
                                updatedList,
                                state.hasMore,
                                state.cursor,
                            )
                        } else {
                            state
                        }
                    }
                    // Sync notify with exact server count
                    feedInteractionService.notifyLikeChanged(
                        feedId = feedId,
                        isLiked = true,
                        newCount = newLikeCount,
                    )

                    // Notification already sent via likeFeedWithNotification above
                }
            }
        }

        private fun unlikeFeed(feedId: String) {
            viewModelScope.launch {
                val result = feedRepository.unlikeFeed(feedId)

                if (result is NetworkSuccess) {
                    // 🚀 Notify FeedInteractionService - broadcasts to HomeViewModel
                    val newLikeCount = result.data.likeCount
                    _feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            val updatedList =
                                state.feeds.map { f ->
                                    if (f.id == feedId) {
                                        f.copy(hasLiked = false, likeCount = newLikeCount)
                                    } else {
                                        f
                                    }
                                }
                            FeedsSuccess(
                                updatedList,
                                state.hasMore,
                                state.cursor,
                            )
                        } else {
                            state
                        }
                    }
                    feedInteractionService.notifyLikeChanged(
                        feedId = feedId,
                        isLiked = false,
                        newCount = newLikeCount,
                    )
                }
            }
        }

        /**
         * Repost a feed item
         */
        fun repostFeed(feedId: String) {
            viewModelScope.launch {
                val result = feedRepository.repostFeed(feedId)

                if (result is NetworkSuccess) {
                    // The server's count is used as is, not a local increment, so repeated taps
                    // cannot drift from the server.
                    val actualRepostCount = result.data.repostCount
                    _feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            val updatedList =
                                state.feeds.map { f ->
                                    if (f.id == feedId) {
                                        f.copy(isReposted = true, repostCount = actualRepostCount)
                                    } else {
                                        f
                                    }
                                }
                            FeedsSuccess(updatedList, state.hasMore, state.cursor)
                        } else {
                            state
                        }
                    }

                    feedInteractionService.notifyRepostChanged(
                        feedId = feedId,
                        isReposted = true,
                        newCount = actualRepostCount,
                    )
                }
            }
        }

        /**
         * Undo repost a feed item
         */
        fun unrepostFeed(feedId: String) {
            viewModelScope.launch {
                val result = feedRepository.undoRepost(feedId)

                if (result is NetworkSuccess) {
                    // The count is clamped so that null or a negative value becomes 0, for example
                    // -1 becomes 0. The same clamped value is broadcast, so every screen shows the
                    // same count.
                    val actualRepostCount = maxOf(0, result.data.repostCount ?: 0)
                    _feedsState.update { state ->
                        if (state is FeedsSuccess) {
                            val updatedList =
                                state.feeds.map { f ->
                                    if (f.id == feedId) {
                                        f.copy(
                                            isReposted = false,
                                            repostCount = actualRepostCount,
                                        )
                                    } else {
                                        f
                                    }
                                }
                            FeedsSuccess(updatedList, state.hasMore, state.cursor)
                        } else {
                            state
                        }
                    }

                    feedInteractionService.notifyRepostChanged(
                        feedId = feedId,
                        isReposted = false,
                        newCount = actualRepostCount,
                    )
                }
            }
        }

        /**
         * Toggle save status of a feed item.
         */
        fun toggleSave(feedId: String) {
            val state = _feedsState.value
            // Nothing happens until feeds are loaded, so a save cannot be sent for a list the UI
            // is not showing.
            if (state !is FeedsSuccess) return
            val feed = state.feeds.find { it.id == feedId }
            val isSaved = feed?.isSaved == true

            if (isSaved) {
                unsaveFeed(feedId)
            } else {
                saveFeed(feedId)
            }
        }

        private fun saveFeed(feedId: String) {
            viewModelScope.launch {
                // 🟢 OPTIMISTIC: Update UI immediately before server call
                _feedsState.update { state ->
                    if (state is FeedsSuccess) {
                        val updatedList =
                            state.feeds.map { f ->
                                if (f.id == feedId) f.copy(isSaved = true) else f
                            }
                        FeedsSuccess(updatedList, state.hasMore, state.cursor)
                    } else {
                        state
                    }
                }
                // Broadcast before persistence. The outcome of the repository call below does not
                // change local state.
                feedInteractionService.notifySaveChanged(feedId = feedId, isSaved = true)

                // Then call the repository for persistence
                feedRepository.saveFeed(feedId)
            }
        }

        private fun unsaveFeed(feedId: String) {
            viewModelScope.launch {
                // 🟢 OPTIMISTIC: Update UI immediately before server call
                _feedsState.update { state ->
                    if (state is FeedsSuccess) {
                        val updatedList =
                            state.feeds.map { f ->
                                if (f.id == feedId) f.copy(isSaved = false) else f
                            }
                        FeedsSuccess(updatedList, state.hasMore, state.cursor)
                    } else {
                        state
                    }
                }
                feedInteractionService.notifySaveChanged(feedId = feedId, isSaved = false)

                // Then call the repository for persistence
                feedRepository.unsaveFeed(feedId)
            }
        }

        /**
         * Hide a feed item from local view.
         */
        fun hideFeed(feedId: String) {
            // Update local state immediately
            setFeedHidden(feedId, true)

            // Then call the repository (will rollback if fails)
            viewModelScope.launch {
                val result = feedRepository.hideFeed(feedId)
                // Only an ApiError2 rolls back. Any other result keeps the hidden flag set
                // locally.
                if (result is ApiError2) {
                    // Rollback UI change if repository failed
                    // Use setFeedHidden which updates state atomically
                    setFeedHidden(feedId, false)
                }
            }
        }

        /**
         * Unhide a feed item.
         */
        fun unhideFeed(feedId: String) {
            // Update local state immediately
            setFeedHidden(feedId, false)

            // Then call the repository
            viewModelScope.launch {
                val result = feedRepository.unhideFeed(feedId)
                if (result is ApiError2) {
                    // Rollback UI change if repository failed
                    setFeedHidden(feedId, true)
                }
            }
        }

        /**
         * Helper to update feed hidden status.
         * Uses atomic update to avoid race conditions.
         */
        fun setFeedHidden(
            feedId: String,
            hidden: Boolean,
        ) {
            // update applies the change as a compare-and-set on the current value, so a concurrent
            // change to another feed is not lost. Rollbacks rely on this.
            _feedsState.update { state ->
                if (state is FeedsSuccess) {
                    val updatedFeeds =
                        state.feeds.map { feed ->
                            if (feed.id == feedId) feed.copy(isHidden = hidden) else feed
                        }
                    FeedsSuccess(updatedFeeds, state.hasMore, state.cursor)
                } else {
                    state
                }
            }
        }

        fun blockUser(userId: String) {
            viewModelScope.launch {
                val result = feedRepository.blockUser(userId)
                // Posts are removed locally only after the block succeeds. The service's Blocked
                // event is handled separately in init.
                if (result is NetworkSuccess) {
                    // Remove all feeds from this user
                    val currentState = _feedsState.value
                    if (currentState is FeedsSuccess) {
                        val filteredFeeds = currentState.feeds.filter { it.author?.id != userId }
                        if (filteredFeeds.size != currentState.feeds.size) {
                            _feedsState.value = FeedsSuccess(filteredFeeds, currentState.hasMore, currentState.cursor)
                        }
                    }
                }
            }
        }

        suspend fun uploadCommunityPhoto(
            uri: Uri,
            type: CommunityPhotoType,
        ): BaseResult<*> {
            val currentCommunity = (_communityState.value as? CommunitySuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            if (effectiveCommunityId.isBlank()) {
                // The same error code is used for the preparation failure below.
                return ApiError2(28, "Community ID is required", Exception("Community ID is required"))
            }

            val stateUpdater = if (type == CommunityPhotoType.IMAGE) _isUploadingImage else _isUploadingVideo

            // The flag is chosen by photo type, and the finally block below resets it on every
            // exit, including early error returns and exceptions.
            stateUpdater.value = true
            try {
                // 1. Get Presigned URL
                val typeString = type.name.lowercase()
                val contentType = "image/jpeg"

                val urlResult = communitiesRepository.generateCommunityUploadUrl(effectiveCommunityId, typeString, contentType)
                if (urlResult is ApiError2) {
                    return urlResult
                }

                // Any result that is not an ApiError2 is treated as a NetworkSuccess carrying the
                // upload URL response. Anything else fails this cast.
                val uploadData = (urlResult as NetworkSuccess<*>).data as CommunityUploadUrlResponse

                // 2. Prepare File from Uri
                val file =
                    try {
                        // Name is "community_<type>_<millis>.jpg", where type is the lowercased
                        // enum name, for example "image". The millisecond time keeps repeated
                        // uploads distinct.
                        val fileName = "community_${typeString}_${System.currentTimeMillis()}.jpg"
                        val mediaFile =
                            MediaFile(
                                uri = uri,
                                type = MediaType2.IMAGE,
                                displayName = fileName,
                                size = 0, // Will be calculated
                                dateAdded = System.currentTimeMillis(),
                            )
                        mediaRepository.prepareFile(mediaFile)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that leaving the screen cancels the upload
                        // instead of turning it into an error result.
                        if (e is CancellationException) throw e
                        return ApiError2(28, e.message ?: "Failed to prepare image", e)
                    }

                // 3. Upload to S3
                val uploadResult = mediaRepository.uploadFileWithPut(uploadData.presignedUrl, file, contentType)
                if (uploadResult is ApiError2) {
                    return uploadResult
                }

                // 4. Update Community Record
                val updateResult = communitiesRepository.updateCommunityMediaUrl(effectiveCommunityId, typeString, uploadData.finalUrl)
                if (updateResult is ApiError2) {
                    return updateResult
                }

                // Update local state
                _communityState.value = CommunitySuccess((updateResult as NetworkSuccess<*>).data as Community)

                return NetworkSuccess(Unit)
            } finally {
                stateUpdater.value = false
            }
        }

        /**
         * Update role-based permissions for the loaded community.
         * Uses the parsed myRole when present, otherwise falls back to the ownership fields.
         */
        private fun updateRolePermissions() {
            // The user id is read before the community, and both may still be unset on early calls
            // from init.
            val userId = currentUserId.value
            val community =
                (_communityState.value as? CommunitySuccess)?.community
            if (community == null) return

            // 1. Parsed role
            val role = CommunityRole.parseRole(community.myRole)

            // A parsed role decides both flags on its own, even when the user id is not known yet.
            // The ownership fields are consulted only when parseRole returns null.
            if (role != null) {
                // A parsed role alone decides ownership/moderation.
                _isOwner.value = role == CommunityRole.OWNER
                canModerate.value = role == CommunityRole.OWNER || role == CommunityRole.MODERATOR
                return
            }

            // 2. Fallback, only when the current user is known
            if (userId == null) return

            // Either signal is enough for ownership. For example, myRole null, creator.id "u1" and
            // current user "u1" gives owner true and canModerate true.
            val isOwnerByFallback = community.isOwner == true || community.creator?.id == userId
            _isOwner.value = isOwnerByFallback

            // Owner is always moderator
            canModerate.value = _isOwner.value
        }
    }
