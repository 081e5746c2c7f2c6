/*
 * Shows a full-screen, vertically swiped feed of videos and wires each page's actions to a view
 * model, several app-wide services and a set of bottom sheets. Feed content, the current index,
 * refresh status and errors all come from the view model's flows, while a pager drives playback,
 * view tracking and a shared progress bar for whichever page is current. Page changes flow both
 * ways: the pager reports settled pages to the view model, and index changes from the view model
 * scroll the pager back. Sheets are opened by setting local state from page callbacks and are
 * closed by clearing that state again.
 */
package live.vync.features.video.screens

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import live.social.MainActivity
import live.social.R
import live.vync.core.settings.DeviceOptions
import live.vync.core.theme.AppTypography
import live.vync.core.theme.AppColors
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.Feed as ShareFeed
import live.vync.features.video.components.ShortsCommentsSheet
import live.vync.features.video.components.VideoFeedItem
import live.vync.features.video.components.VideoFeedMoreMenu
import live.vync.features.video.components.VideoProgressBar
import live.vync.features.video.components.VideoProgressState
import live.vync.features.video.components.VideoQualitySelector
import live.vync.features.video.viewmodel.ErrorState
import live.vync.features.video.viewmodel.IdleVideoState
import live.vync.features.video.viewmodel.SuccessState
import live.vync.features.video.viewmodel.VideoFeedViewModel
import navbar.NavBarInsets
import volume.RegisterVolumeUpUnmute

/**
 * Fullscreen vertical video feed using VerticalPager.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoFeedScreen(
    bottomPadding: Dp = 0.dp,
    mode: DeviceOptions = DeviceOptions.MATERIAL,
    navigateToOutboundLinks: (String) -> Unit,
    navigateToProfile: (String) -> Unit,
    navigateToQuoteRepost: (String) -> Unit = {},
    viewModel: VideoFeedViewModel = hiltViewModel()
) {
    // The feed state, the requested page and the refresh flag keep collecting while the screen
    // stays composed; only the signed-in user id is collected with lifecycle awareness.
    val state by viewModel.feedsFlow.collectAsState()
    val currentUserId by viewModel.currentUserIdFlow.collectAsStateWithLifecycle()
    val currentPage by viewModel.currentIndexFlow.collectAsState()
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Collects for as long as the screen stays composed and shows each error message as a short
    // toast; leaving the composition cancels the collection.
    LaunchedEffect(Unit) {
        viewModel.errorFlow.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // UI state for sheets and players
    val progressState = remember { VideoProgressState() }
    // Holds the player of the page that is current, so that seeks from the shared progress bar
    // reach the video on screen; it stays null until that page reports a player.
    val activePlayer = remember { mutableStateOf<ExoPlayer?>(null) }
    var isMuted by remember { mutableStateOf(false) }
    // Pressing volume up clears the screen-wide mute flag that every page reads.
    RegisterVolumeUpUnmute { isMuted = false }
    var showShareSheet by remember { mutableStateOf(false) }
    var showRepostSheet by remember { mutableStateOf(false) }
    var repostFeedId by remember { mutableStateOf<String?>(null) }
    var showConversationPicker by remember { mutableStateOf(false) }
    var shareFeedId by remember { mutableStateOf<String?>(null) }
    var shareCaption by remember { mutableStateOf("") }
    var shareThumbnailUrl by remember { mutableStateOf("") }
    var showComments by remember { mutableStateOf(false) }
    var commentsFeedId by remember { mutableStateOf<String?>(null) }
    var commentsOwnerId by remember { mutableStateOf("") }
    var showMoreMenu by remember { mutableStateOf(false) }
    var reportFeed by remember { mutableStateOf<Feed?>(null) }
    var moreMenuFeed by remember { mutableStateOf<Feed?>(null) }
    var showQualitySelector by remember { mutableStateOf(false) }
    // Ids of authors followed from this screen, kept locally so that the follow state shows at
    // once without waiting for the feed to reload; it is lost when the screen leaves the
    // composition.
    var followedUserIds by remember { mutableStateOf(emptySet<String>()) }

    // Centralized Managers
    val videoPool = remember {
        // Each service is fetched from the application's Hilt graph once per composition and is
        // held by remember, so recompositions reuse the same instance.
        EntryPointAccessors.fromApplication(context.applicationContext, VideoScreenEntryPoint::class.java)
            .videoPlayerPool()
    }
    // The chosen height caps every player the pool builds; 0 is its default cap.
    var selectedQuality by rememberSaveable { mutableIntStateOf(0) }
    val currentQuality by videoPool.currentQuality.collectAsState()
    val availableQualities by videoPool.availableQualities.collectAsState()
    // 0 means automatic quality selection
    val qualityLabel = if (selectedQuality == 0) {
        stringResource(R.string.video_quality_auto)
    } else {
        when (selectedQuality) {
            240 -> "240p"
            360 -> "360p"
            480 -> "480p"
            720 -> "720p"
            1080 -> "1080p"
            else -> null
        } ?: stringResource(R.string.video_quality_auto)
    }
    val feedViewTracker = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, VideoScreenTrackerEntryPoint::class.java)
            .feedViewTracker()
    }
    val globalPlaybackManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, VideoScreenPlaybackEntryPoint::class.java)
            .videoPlaybackManager()
    }
    val profileRepository = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, VideoScreenProfileEntryPoint::class.java)
            .profileRepository()
    }
    val feedRepository = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, VideoScreenFeedEntryPoint::class.java)
            .feedRepository()
    }

    // Counts zero pages while the feed is loading or has failed, so the pager's page-count lambda
    // never indexes into a missing list.
    val feedCount = (state as? SuccessState)?.feeds?.size ?: 0
    // The view model's index is used as the starting page only when the pager state is first
    // created; later changes are applied by the sync effect further down.
    val videoPagerState = rememberPagerState(initialPage = currentPage, pageCount = { feedCount })

    // Runs for the lifetime of the composition, so every refresh event resets the pager to page 0.
    LaunchedEffect(Unit) {
        // A refresh brings the newest videos in at the top.
        viewModel.refreshEventsFlow.collect {
            videoPagerState.scrollToPage(0)
        }
    }

    // Reload when nothing is loaded, the signed-in user changed or the feed is older than 30 minutes
    LaunchedEffect(Unit) {
        // Reads the flows' current values once on entry rather than observing them; for example,
        // with a non-empty feed, the same user and a refresh 29 minutes ago, no reload happens,
        // while at 30 minutes (1,800,000 ms) it does.
        val loaded = viewModel.feedsFlow.value as? SuccessState
        if (loaded == null || loaded.feeds.isEmpty() ||
            viewModel.cachedUserId != viewModel.currentUserIdFlow.value ||
            System.currentTimeMillis() - viewModel.lastRefreshTime >= 1800000L
        ) {
            // Automatic reloads pass explicitRefresh as false, while the pull-to-refresh gesture
            // passes true.
            viewModel.loadVideoFeed(refresh = true, explicitRefresh = false)
        }
    }

    // Playback is paused whenever the host lifecycle pauses outside picture-in-picture, and when it
    // stops (as when the PiP window is closed). The observer is removed on dispose and registered
    // again if the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                // The SDK check guards the picture-in-picture query, which needs API 24; if the
                // context is not the main activity, the pause is treated as non-PiP and playback
                // pauses.
                val inPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    (context as? MainActivity)?.isInPictureInPictureMode == true
                if (!inPip) {
                    globalPlaybackManager.pause()
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                globalPlaybackManager.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // View tracking: when a page becomes the current reel
    LaunchedEffect(videoPagerState.currentPage, state) {
        // Keyed on both the page and the whole feed state, so a new feed list also restarts this
        // effect; it resets the progress bar to zero, reports the settled page and starts view
        // tracking for the feed at that index.
        val feed = (state as? SuccessState)?.feeds?.getOrNull(videoPagerState.currentPage)
        if (feed != null) {
            progressState.update(0L, 0L)
            viewModel.onPageSettled(videoPagerState.currentPage)
            feedViewTracker.startTracking(feed.id)
        }
    }

    // Keep the pager in sync with the page the view model asks for
    LaunchedEffect(currentPage) {
        // The scroll runs in the screen's own coroutine scope rather than the effect's, so it is
        // not cancelled when this effect restarts; the check skips a scroll when the pager already
        // shows the page, as when the index came from onPageSettled.
        if (videoPagerState.currentPage != currentPage) {
            scope.launch {
                videoPagerState.scrollToPage(currentPage)
            }
        }
    }

    // The two modes place bottomPadding in opposite positions of NavBarInsets: containerBottom
    // pads the whole black box, while contentBottom lifts the player controls and the progress
    // bar.
    val insets = when (mode) {
        DeviceOptions.MATERIAL -> NavBarInsets(0.dp, bottomPadding)
        DeviceOptions.FLOATING -> NavBarInsets(bottomPadding, 0.dp)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = insets.containerBottom)
            .background(Color.Black)
    ) {
        // Binds the state to a local value so that each branch can smart-cast it and read its
        // message or feeds.
        when (val uiState = state) {
            is IdleVideoState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.OverlayContent)
                }
            }

            is ErrorState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = uiState.message,
                        color = AppColors.OverlayContent,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodyMedium
                    )
                }
            }

            is SuccessState -> {
                // An empty successful load shows a message instead of a pager with no pages.
                if (uiState.feeds.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.video_no_videos),
                            color = AppColors.OverlayContent,
                            textAlign = TextAlign.Center,
                            style = AppTypography.bodyMedium
                        )
                    }
                } else {
                    // Pulling down requests a refresh marked explicit; the indicator follows the
                    // view model's refresh flag rather than local state.
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = { viewModel.loadVideoFeed(refresh = true, explicitRefresh = true) },
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Vertical pager for reel-style swiping (snap behavior)
                        VerticalPager(
                            state = videoPagerState,
                            modifier = Modifier.fillMaxSize(),
                            beyondViewportPageCount = 1,
                            key = { page -> uiState.feeds.getOrNull(page)?.id ?: page }
                        ) { page ->
                            if (page < uiState.feeds.size) {
                                // Pages are keyed by feed id, falling back to the index, so each
                                // page's remembered player stays with its video when the list
                                // changes; the size check guards against a page index that
                                // outlives a shorter list.
                                val feed = uiState.feeds[page]
                                val isCurrentPage = page == videoPagerState.currentPage
                                // The playback service's activity is observed only while the
                                // activity reports picture-in-picture; in every other case it
                                // counts as inactive, and null is passed as the player.
                                val isInPipMode = (context as? MainActivity)?.isInPipMode?.value ?: false
                                val isServiceActive = if (isInPipMode) {
                                    globalPlaybackManager.isServiceActive.collectAsState().value
                                } else {
                                    false
                                }
                                // A missing author becomes an empty id, which the non-empty check
                                // keeps from ever matching the signed-in user, so a video without
                                // an author never counts as the viewer's own.
                                val authorId = feed.user?.id ?: ""
                                // Following is true if the feed itself says so or if the author
                                // was followed from this screen.
                                val isFollowing = feed.user?.is_followed == true || followedUserIds.contains(authorId)
                                val isOwnVideo = authorId.isNotEmpty() && authorId == currentUserId
                                // Each page keeps the player it reports through onPlayerReady,
                                // remembered under that page's key.
                                val localPlayer = remember { mutableStateOf<ExoPlayer?>(null) }

                                // Reruns when the page becomes current or when its player arrives
                                // late, publishing that player for the progress bar; a page that
                                // stops being current does not clear the value.
                                LaunchedEffect(isCurrentPage, localPlayer.value) {
                                    if (isCurrentPage) {
                                        activePlayer.value = localPlayer.value
                                    }
                                }

                                VideoFeedItem(
                                    feed = feed,
                                    isVisible = isCurrentPage,
                                    onLikeClick = {
                                        if (feed.hasLiked == true) viewModel.unlikeVideo(feed.id) else viewModel.likeVideo(feed.id)
                                    },
                                    onCommentClick = {
                                        commentsFeedId = feed.id
                                        commentsOwnerId = feed.user?.id ?: ""
                                        showComments = true
                                    },
                                    onShareClick = {
                                        shareFeedId = feed.id
                                        shareCaption = feed.content ?: ""
                                        shareThumbnailUrl = feed.media?.firstOrNull { it.type == "video" }?.thumbnailUrl ?: ""
                                        showShareSheet = true
                                    },
                                    onRepostClick = {
                                        repostFeedId = feed.id
                                        showRepostSheet = true
                                    },
                                    onSaveClick = {
                                        if (feed.isSaved == true) viewModel.unsaveVideo(feed.id) else viewModel.saveVideo(feed.id)
                                    },
                                    onProfileClick = { feed.user?.id?.let { navigateToProfile(it) } },
                                    onMusicClick = {},
                                    onProgress = { position, duration ->
                                        if (isCurrentPage) {
                                            // Only the current page writes progress, because the
                                            // neighbouring page kept composed by
                                            // beyondViewportPageCount would otherwise overwrite
                                            // the shared bar.
                                            progressState.update(position, duration)
                                        }
                                    },
                                    onPlayerReady = { player -> localPlayer.value = player },
                                    onDoubleTapLike = {},
                                    player = if (isServiceActive) globalPlaybackManager.service?.player else null,
                                    controlsBottomPadding = insets.contentBottom,
                                    isMuted = isMuted,
                                    isFollowing = isFollowing,
                                    isOwnVideo = isOwnVideo,
                                    currentUserId = currentUserId,
                                    onToggleMute = { isMuted = !isMuted },
                                    onFollowClick = {
                                        val userId = feed.user?.id
                                        if (userId != null) {
                                            // The author is added to the local followed set only
                                            // after followUser returns; if that call throws, the
                                            // set is left unchanged.
                                            scope.launch {
                                                profileRepository.followUser(userId)
                                                followedUserIds = followedUserIds + userId
                                            }
                                        }
                                    },
                                    onMoreClick = {
                                        moreMenuFeed = feed
                                        showMoreMenu = true
                                    },
                                    onQualityClick = { showQualitySelector = true },
                                    qualityLabel = qualityLabel,
                                )
                            }
                        }
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = insets.contentBottom + 4.dp)
        ) {
            // A seek converts the bar's fraction into a position; for example, a 60,000 ms
            // duration and a fraction of 0.25 seek to 15,000 ms, and nothing happens when no
            // player is active.
            VideoProgressBar(
                progressState,
                { fraction -> activePlayer.value?.seekTo((progressState.duration.longValue * fraction).toLong()) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Needs both the flag and an id; both the dismiss path and the profile path clear the id,
        // and the profile path also navigates to the tapped user.
        if (showComments && commentsFeedId != null) {
            ShortsCommentsSheet(
                commentsFeedId!!,
                commentsOwnerId,
                {
                    showComments = false
                    commentsFeedId = null
                },
                { userId ->
                    showComments = false
                    commentsFeedId = null
                    navigateToProfile(userId)
                }
            )
        }

        if (showMoreMenu && moreMenuFeed != null) {
            val menuFeed = moreMenuFeed!!
            // Without a signed-in id, the owner check is forced to false, so a null author id
            // cannot match a null user id.
            val isOwner = if (!currentUserId.isNullOrEmpty()) {
                moreMenuFeed?.user?.id == currentUserId
            } else {
                false
            }
            // Nulling moreMenuFeed hides the menu even though showMoreMenu stays true, because the
            // guard above needs both values.
            VideoFeedMoreMenu(
                menuFeed,
                {
                    showMoreMenu = false
                    moreMenuFeed = null
                },
                {
                    // Hides the menu, marks the video as not interesting and then advances one
                    // page unless the current page is the last; for example, with 5 feeds on page
                    // 4 it stays put.
                    moreMenuFeed?.let { target ->
                        moreMenuFeed = null
                        scope.launch {
                            feedRepository.markNotInterested(target.id)
                            if (videoPagerState.currentPage < feedCount - 1) {
                                videoPagerState.animateScrollToPage(videoPagerState.currentPage + 1)
                            }
                        }
                    }
                },
                {
                    // Moves the menu's feed into reportFeed, which closes the menu and opens the
                    // report sheet in the same step.
                    reportFeed = moreMenuFeed
                    moreMenuFeed = null
                },
                isOwner
            )
        }

        // Copied to a local value so that it can be smart-cast and its id captured for the submit
        // callback.
        val reportedFeed = reportFeed
        if (reportedFeed != null) {
            val feedId = reportedFeed.id
            // The submit callback reports using the id captured when the sheet opened, passing the
            // reason, category and description through unchanged.
            ReportBottomSheet(
                FeedKey(feedId),
                { reportFeed = null },
                { reason, category, description ->
                    feedRepository.reportFeed(
                        feedId,
                        reason,
                        category = category,
                        description = description
                    )
                },
                toSubjectFromFeed(reportedFeed)
            )
        }

        if (showQualitySelector) {
            // An empty list of available qualities is passed as null; choosing a quality both
            // saves it and caps the height of players the pool builds.
            VideoQualitySelector(
                selectedQuality,
                availableQualities.takeIf { it.isNotEmpty() },
                currentQuality,
                { quality ->
                    selectedQuality = quality
                    videoPool.setMaxVideoHeight(quality)
                },
                { showQualitySelector = false }
            )
        }

        if (showRepostSheet) {
            // The messages are resolved here, in composition, because the click callbacks below
            // cannot call stringResource.
            val repostSuccessMessage = stringResource(R.string.feed_repost_success)
            val undoRepostSuccessMessage = stringResource(R.string.feed_undo_repost_success)
            // Looks up the sheet's feed in the current list; if it is no longer there, the sheet
            // is treated as not yet reposted.
            val repostFeed = (state as? SuccessState)?.feeds?.firstOrNull { it.id == repostFeedId }
            val viewerId = rememberViewerId()
            val hasReposted = repostFeed != null && viewerHasReposted(repostFeed, viewerId)
            RepostBottomSheet(
                { showRepostSheet = false },
                {
                    repostFeedId?.let { viewModel.repostVideo(it) }
                    // The toast and the sheet closing follow the view model call directly, without
                    // waiting for any result from it.
                    Toast.makeText(context, repostSuccessMessage, Toast.LENGTH_SHORT).show()
                    showRepostSheet = false
                },
                {
                    showRepostSheet = false
                    // The sheet is closed before navigating to the quote screen with the same feed
                    // id.
                    repostFeedId?.let { navigateToQuoteRepost(it) }
                },
                hasReposted,
                {
                    repostFeedId?.let { viewModel.unrepostVideo(it) }
                    Toast.makeText(context, undoRepostSuccessMessage, Toast.LENGTH_SHORT).show()
                    showRepostSheet = false
                }
            )
        }

        if (showShareSheet) {
            // A missing id is passed as an empty string; the more-chats action swaps this sheet
            // for the conversation picker while keeping the share values.
            ShareBottomSheet(
                shareFeedId ?: "",
                shareCaption,
                { showShareSheet = false },
                onMoreChats = {
                    showShareSheet = false
                    showConversationPicker = true
                }
            )
        }

        if (showConversationPicker && shareFeedId != null) {
            ConversationPickerBottomSheet(
                ShareFeed(shareFeedId ?: "", shareCaption.take(100), shareThumbnailUrl.ifEmpty { null }),
                { _ -> Toast.makeText(context, R.string.message_sent, Toast.LENGTH_SHORT).show() },
                onDismiss = { showConversationPicker = false }
            )
        }
    }
}
