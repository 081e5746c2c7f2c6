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
import live.vync.features.home.repository.uploadFileWithPut
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.models.Community
import live.vync.features.profile.repository.ProfileRepository
import app.feed.reports.CommunityRole
import live.social.features.home.models.Feed
import live.social.features.home.models.withRepostsAsOriginals
import tabs.CommunityTab

/**
 * ViewModel for the Community Detail screen.
 * Manages community state, selected tab, and interactions.
 */
@HiltViewModel
class CommunityDetailViewModel
    @Inject
    constructor(
        internal val communitiesRepository: CommunitiesRepository,
        internal val feedRepository: FeedRepository,
        internal val feedInteractionService: FeedInteractionService,
        private val profileRepository: ProfileRepository,
        internal val messagingRepository: MessagingRepository,
        private val mediaRepository: MediaRepository,
        private val storageManager: StorageManager,
        savedStateHandle: SavedStateHandle,
    ) : ViewModel() {

        // Falls back to empty, and every entry point checks for blank before making a request.
        // init turns a blank value into ErrorState.
        internal val communityId: String = savedStateHandle["communityId"] ?: ""

        private val _communityState = MutableStateFlow<ResultState>(CommunityDetailLoading)

        val uiState: StateFlow<ResultState> = _communityState.asStateFlow()

        private val _feedsState = MutableStateFlow<ViewState>(EmptyState.INSTANCE)

        // Written by the paging loader (loadCommunityFeeds with a cursor) as well as by this class.
        val feedsState: MutableStateFlow<ViewState> = _feedsState

        val mediaState = MutableStateFlow<DataState>(SuccessState.INSTANCE)

        // The community's message room (its discussion), loaded with the community.
        val roomState = MutableStateFlow<FeedBase>(FeedState.INSTANCE)

        // Paging of the timeline and the media grid: the loaders keep the next cursor and drop a
        // second non-refresh call while one runs.
        internal var feedsLoading = false

        internal var feedsCursor: String? = null

        internal var mediaLoading = false

        internal var mediaCursor: String? = null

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

        private val _avatarUploading = MutableStateFlow(false)

        val avatarUploading: StateFlow<Boolean> = _avatarUploading.asStateFlow()

        private val _coverUploading = MutableStateFlow(false)

        val coverUploading: StateFlow<Boolean> = _coverUploading.asStateFlow()

        private val _setupCardDismissed = MutableStateFlow(false)

        val setupCardDismissed: StateFlow<Boolean> = _setupCardDismissed.asStateFlow()

        private val currentUserId = MutableStateFlow<String?>(null)

        private val _isLoadingCommunity = MutableStateFlow(false)

        val isLoadingCommunity: StateFlow<Boolean> = _isLoadingCommunity.asStateFlow()

        private var lastCommunityQuery: String? = null

        private var lastFeedQuery: String? = null

        init {
            // Load dismissed setup cards from storage
            if (communityId.isNotBlank()) {
                viewModelScope.launch {
                    storageManager.getString(DISMISSED_SETUP_CARDS).collect { stored ->
                        _setupCardDismissed.value = communityId in dismissedIds(stored)
                    }
                }
            }

            // Subscribe to like events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.likeEventsFlow.collect { event ->
                    // Events are applied only to a loaded list that contains the feed. Otherwise
                    // the state is left untouched, so no extra emission reaches the UI.
                    updateLoadedFeed(event.feedId) { it.copy(hasLiked = event.hasLiked, likes = event.likesCount) }
                }
            }

            // Subscribe to save events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.saveEventsFlow.collect { event ->
                    updateLoadedFeed(event.feedId) { it.copy(isSaved = event.isSaved) }
                }
            }

            // Subscribe to hide events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.hideEventsFlow.collect { event ->
                    updateLoadedFeed(event.feedId) { it.copy(isHidden = event.isHidden) }
                }
            }

            // Subscribe to repost events from FeedInteractionService
            viewModelScope.launch {
                feedInteractionService.repostEventsFlow.collect { event ->
                    updateLoadedFeed(event.feedId) { it.copy(hasReposted = event.hasReposted, reposts = event.repostsCount) }
                }
            }

            // Archived and deleted posts leave the timeline
            viewModelScope.launch {
                feedInteractionService.miscEventsFlow.collect { event ->
                    if (event.kind == "archive" || event.kind == "delete") {
                        _feedsState.update { state ->
                            if (state is FeedsSuccess && state.feeds.any { it.id == event.feedId }) {
                                FeedsSuccess(state.feeds.filter { it.id != event.feedId }, state.hasMore, state.cursor)
                            } else {
                                state
                            }
                        }
                    }
                }
            }

            // Track current user ID for ownership/moderation checks
            viewModelScope.launch {
                profileRepository.getCachedUserProfile().collect { profile ->
                    currentUserId.value = profile?.id
                    // Re-run on every profile emission because the ownership fallback needs the
                    // user id. It does nothing until a CommunityDetailSuccess is present.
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

        // Replaces the feed with [feedId] in a loaded list; hasMore and cursor are carried over so
        // pagination continues from the same point.
        private fun updateLoadedFeed(feedId: String, change: (Feed) -> Feed) {
            _feedsState.update { state ->
                if (state is FeedsSuccess && state.feeds.any { it.id == feedId }) {
                    FeedsSuccess(state.feeds.map { if (it.id == feedId) change(it) else it }, state.hasMore, state.cursor)
                } else {
                    state
                }
            }
        }

        /** Loads the timeline's next page, if there is one and no page is loading. */
        fun loadMoreFeeds() {
            val state = _feedsState.value
            if (state !is FeedsSuccess || !state.hasMore || feedsLoading) return
            val id = (_communityState.value as? CommunityDetailSuccess)?.community?.id ?: communityId
            viewModelScope.launch { loadCommunityFeeds(id, refresh = false, showMainLoader = false) }
        }

        /** Loads the media grid's next page, if there is one and no page is loading. */
        fun loadMoreMedia() {
            val state = mediaState.value
            if (state !is CommunityMediaSuccess || !state.hasMore || mediaLoading) return
            val id = (_communityState.value as? CommunityDetailSuccess)?.community?.id ?: communityId
            viewModelScope.launch { loadCommunityMedia(id, refresh = false, showMainLoader = false) }
        }

        /** Selects a tab of the pager by its index in [CommunityTab.tabs]. */
        fun selectTab(index: Int) {
            _selectedTabIndex.value = index
        }

        /** Reloads the community; members also get their timeline reloaded. */
        fun refresh(
            forceRefresh: Boolean = true,
            showLoading: Boolean = true,
        ) {
            if (showLoading && _communityState.value !is CommunityDetailSuccess && (forceRefresh || lastCommunityQuery != communityId)) {
                _communityState.value = CommunityDetailLoading
            }
            loadCommunity(forceRefresh, retryOnFailure = true)
            if ((_communityState.value as? CommunityDetailSuccess)?.community?.isFollowed == true) {
                loadCommunityFeeds(forceRefresh = forceRefresh, showLoading = showLoading)
            }
        }

        /**
         * Dismiss the setup card (hide it from the UI).
         * Persists to local storage so it stays hidden across app restarts.
         */
        fun dismissSetupCard() {
            // Nothing is stored when there is no community to tie the dismissal to.
            if (communityId.isBlank()) return

            // The stored value is a comma-separated list of the communities whose card was dismissed.
            val ids = dismissedIds(storageManager.getPlainString(DISMISSED_SETUP_CARDS)) + communityId
            storageManager.saveStringToStore(DISMISSED_SETUP_CARDS, ids.joinToString(","))
            _setupCardDismissed.value = true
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
                communitiesRepository.getCommunityById(communityId).let { result ->
                    _isLoadingCommunity.value = false
                    if (result is NetworkSuccess) {
                        val community = result.data
                        _communityState.value = CommunityDetailSuccess(community)
                        _isFollowPending.value = community.isFollowed != true && community.joinRequested == true
                        // Must run after _communityState is set, because updateRolePermissions
                        // reads the community from that state.
                        updateRolePermissions()

                        // The room is fetched with the first community that loads; launched on its
                        // own so the community is shown without waiting for it.
                        if (roomState.value is FeedState) {
                            viewModelScope.launch { loadMessageRoom(community.id) }
                        }

                        // Load feeds (community timeline) if user is a member
                        if (community.isFollowed == true) {
                            // Non-members get no feed request. The call is non-forced, so it is
                            // skipped if the timeline was already the last thing loaded.
                            loadCommunityFeeds()
                        }
                    } else if (retryOnFailure) {
                        // Passing retryOnFailure = false allows at most one retry per original
                        // call. The retry starts its own coroutine while this collect keeps
                        // running.
                        loadCommunity(forceRefresh, retryOnFailure = false)
                    } else if (_communityState.value !is CommunityDetailSuccess) {
                        // A failed refresh keeps the community already shown.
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
            val currentCommunity = (_communityState.value as? CommunityDetailSuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            if (effectiveCommunityId.isBlank()) return

            viewModelScope.launch {
                val queryKey = "media_$effectiveCommunityId"
                // Media and feeds share lastFeedQuery, so the key prefix tells them apart. After
                // "feeds_42" has loaded, a call for "media_42" is not skipped, and neither is
                // switching back.
                if (!forceRefresh && hasLoadedMedia && lastFeedQuery == queryKey) return@launch

                // Both markers are set before the request, so a second non-forced call made while
                // the first is in flight is skipped. A failed request does not clear them.
                hasLoadedMedia = true
                lastFeedQuery = queryKey

                loadCommunityMedia(effectiveCommunityId, refresh = true, showMainLoader = showLoading)
            }
        }

        /**
         * Load community feeds (all posts in the hub).
         */
        fun loadCommunityFeeds(
            forceRefresh: Boolean = false,
            showLoading: Boolean = true,
        ) {
            val currentCommunity = (_communityState.value as? CommunityDetailSuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            if (effectiveCommunityId.isBlank()) return

            viewModelScope.launch {
                val queryKey = "feeds_$effectiveCommunityId"
                if (!forceRefresh && hasLoadedFeeds && lastFeedQuery == queryKey) return@launch

                hasLoadedFeeds = true
                lastFeedQuery = queryKey

                loadCommunityFeeds(effectiveCommunityId, refresh = true, showMainLoader = showLoading)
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
                    if (result.data.isRequest) {
                        // Private community — stay on current page, show pending state
                        _isFollowPending.value = true
                        _followAction.value = true // "Requested"
                    } else {
                        _followAction.value = true // "Joined"
                        // Update community state locally so "Be a fan" button hides immediately
                        val currentState = _communityState.value
                        if (currentState is CommunityDetailSuccess) {
                            val community = currentState.community
                            _communityState.value =
                                CommunityDetailSuccess(
                                    community.copy(isFollowed = true, followersCount = (community.followersCount ?: 0) + 1),
                                )
                        }
                        // Navigate to the Posts tab now that user is a member
                        _selectedTabIndex.value = CommunityTab.tabs.indexOf(CommunityTab.POSTS)
                        // Cleared so this loadCommunityFeeds call is not skipped by its
                        // hasLoadedFeeds check now that the user can see the timeline.
                        hasLoadedFeeds = false
                        loadCommunityFeeds()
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
                    if (currentState is CommunityDetailSuccess) {
                        val community = currentState.community
                        // A withdrawn join request leaves the member count as it was.
                        val wasMember = community.isFollowed == true
                        _communityState.value =
                            CommunityDetailSuccess(
                                community.copy(
                                    isFollowed = false,
                                    joinRequested = false,
                                    followersCount = if (wasMember) maxOf(0, (community.followersCount ?: 0) - 1) else community.followersCount,
                                ),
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
            val currentCommunity = (_communityState.value as? CommunityDetailSuccess)?.community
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
         * Toggle like status of a feed item. FeedInteractionService updates the stored feed, calls
         * the server and broadcasts the change; the like collector in init applies it here.
         */
        fun toggleLike(feedId: String) {
            val state = _feedsState.value
            if (state !is FeedsSuccess) return
            val feed = state.feeds.find { it.id == feedId }
            // A feed id missing from the list counts as not liked, so the toggle sends a like.
            val isLiked = feed?.hasLiked == true

            viewModelScope.launch {
                if (isLiked) unlikeFeedCoroutine(feedId) else likeFeed(feedId)
            }
        }

        /**
         * Repost a feed item; the repost collector in init applies the server's answer.
         */
        fun repostFeed(feedId: String) {
            viewModelScope.launch { feedInteractionService.repostFeed(feedId) }
        }

        /**
         * Undo repost a feed item
         */
        fun unrepostFeed(feedId: String) {
            viewModelScope.launch { unrepostFeedCoroutine(feedId) }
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

            viewModelScope.launch {
                if (isSaved) unsaveFeedCoroutine(feedId) else saveFeed(feedId)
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
                        val filteredFeeds = currentState.feeds.filter { it.user?.id != userId }
                        if (filteredFeeds.size != currentState.feeds.size) {
                            _feedsState.value = FeedsSuccess(filteredFeeds, currentState.hasMore, currentState.cursor)
                        }
                    }
                }
            }
        }

        suspend fun uploadPhoto(
            uri: Uri,
            type: CommunityPhotoType,
        ): BaseResult<*> {
            val currentCommunity = (_communityState.value as? CommunityDetailSuccess)?.community
            val effectiveCommunityId = currentCommunity?.id ?: communityId
            if (effectiveCommunityId.isBlank()) {
                // The same error code is used for the preparation failure below.
                return ApiError2(Exception("Community ID is required"), "Community ID is required")
            }

            val stateUpdater = if (type == CommunityPhotoType.Avatar) _avatarUploading else _coverUploading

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
                        // enum name, for example "avatar". The millisecond time keeps repeated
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
                        return ApiError2(e, e.message ?: "Failed to prepare image")
                    }

                // 3. Upload to S3
                val uploadResult = mediaRepository.uploadFileWithPut(contentType = contentType, url = uploadData.presignedUrl, file = file)
                if (uploadResult is ApiError2) {
                    return uploadResult
                }

                // 4. Update Community Record
                val updateResult = communitiesRepository.updateCommunityMediaUrl(effectiveCommunityId, typeString, uploadData.finalUrl)
                if (updateResult is ApiError2) {
                    return updateResult
                }

                // Update local state
                _communityState.value = CommunityDetailSuccess((updateResult as NetworkSuccess<*>).data as Community)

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
                (_communityState.value as? CommunityDetailSuccess)?.community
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
    
        private companion object {
            const val DISMISSED_SETUP_CARDS = "dismissed_setup_cards"

            // The set drops duplicate ids, and the blank filter turns an empty stored value into no ids.
            fun dismissedIds(stored: String?): Set<String> =
                (stored ?: "").split(",").filter { it.isNotBlank() }.toSet()
        }
    }
