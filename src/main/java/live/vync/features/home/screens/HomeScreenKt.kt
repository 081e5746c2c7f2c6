/*
 * Composes the home feed screen: a two-page pager of discover and following feeds under a
 * collapsing header, plus one overlay slot that drives the bottom sheets and dialogs. Feed,
 * notification and messaging view models, scoped to the hosting activity when one is found, supply
 * the list data and badge counts. Taps inside FeedList write an overlay value, and the chain of
 * `overlay as?` checks below the pager renders the matching sheet, whose actions call back into
 * FeedViewModel or the host callbacks. Scroll deltas from the lists pass through a nested-scroll
 * connection that moves the header and toggles the floating button, and on API 32 and newer the
 * pager is recorded into a graphics layer that the header draws blurred.
 */
@file:JvmName("HomeScreenKt")

package live.vync.features.home.screens

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.FeedEntryPoint
import live.vync.features.home.components.FeedList
import live.vync.features.home.components.FeedTab
import live.vync.features.home.components.FeedTabPager
import live.vync.features.home.components.HomeHeader
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.FabItemsBottomSheet
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedActivityTarget
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.FeedsLoaded
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.Feed as SharedFeed
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.notifications.viewmodel.UnreadCountSuccess
import live.vync.features.notifications.viewmodel.NotificationsViewModel
import mk.DeleteFeedOverlay
import home.tabs.HomeTabPrefs
import rooms.RoomKinds
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource

val DefaultSpacing: Dp = 24.dp

// Start inset of the tab pills under the header.
private val TabRowStartPadding: Dp = 16.dp

/**
 * The screen hands to the host, through these callbacks, every action it does not handle itself.
 * When onReport or onSelect is null, the screen calls another callback in its place (onClose or
 * onLongPress) instead of dropping the action.
 */
@Composable
fun HomeScreen(
    topInset: Dp = 0.dp,
    onSearch: (String) -> Unit,
    onRefresh: (String) -> Unit = {},
    onTabSelected: (String) -> Unit,
    onItemClick: (FeedActivityTarget) -> Unit = {},
    onFilterChange: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onDismiss: () -> Unit = {},
    enableEdgeSwipeBack: Boolean = true,
    onLongPress: (String) -> Unit = {},
    onSelect: ((String, String) -> Unit)? = null,
    onScroll: (String) -> Unit = {},
    onClose: ((String, Boolean) -> Unit)? = null,
    onToggle: ((String) -> Unit)? = null,
    onDiscoverAction: (() -> Unit)? = null,
    onReport: ((String, Boolean, String, String) -> Unit)? = null,
    onPageSelected: (Boolean) -> Unit = {},
    onPageScrolled: (Boolean) -> Unit = {},
    onPagerRequest: ((Int) -> Unit) -> Unit = {},
    onPageIndex: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    // findActivity returns null when the context's wrapper chain holds no Activity. In that case
    // each view model below falls back to the default owner.
    val activity = findActivity(context)
    val view = LocalView.current
    LaunchedEffect(Unit) {
        view
    }

    // Scope the feed ViewModel to the hosting activity when there is one
    val viewModel: FeedViewModel = if (activity != null) {
        // With the activity as ViewModelStoreOwner, any other composable that asks hiltViewModel
        // for the same activity gets this same FeedViewModel. That is why the feed lists and the
        // scroll positions saved in feedJobs outlive this screen's composition.
        hiltViewModel(activity as ViewModelStoreOwner)
    } else {
        hiltViewModel()
    }

    // Same owner lookup, repeated for the notifications model. The lifecycle observer further down
    // refreshes its unread count on every ON_RESUME.
    val notificationsOwner = findActivity(LocalContext.current) as? ViewModelStoreOwner
    val notificationsViewModel: NotificationsViewModel = if (notificationsOwner != null) {
        hiltViewModel(notificationsOwner)
    } else {
        hiltViewModel()
    }
    val notificationsState by notificationsViewModel.unreadCountState.collectAsStateWithLifecycle()

    // Messaging counterpart. unreadCountFlow feeds the message badge, and fetchUnreadCount
    // refreshes it on each resume.
    val messagingOwner = findActivity(LocalContext.current) as? ViewModelStoreOwner
    val messagingViewModel: ConversationListViewModel = if (messagingOwner != null) {
        hiltViewModel(messagingOwner)
    } else {
        hiltViewModel()
    }
    val unreadMessageCount by messagingViewModel.unreadCountFlow.collectAsStateWithLifecycle()
    // Passed to toRoomItem to decide whether the viewer created a trending room.
    val currentUserId = rememberViewerId()

    // Resolved once through the Hilt entry point on the application context, so recomposition does
    // not fetch it again. The effects below pause and resume this one player as the image viewer
    // and the lifecycle change.
    val singleFeedPlayer = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, FeedEntryPoint::class.java)
            .singleFeedPlayer()
    }

    // Holds the last loaded unread count. While the state is anything other than
    // UnreadCountSuccess, the count is kept, not reset.
    var unreadNotificationCount by remember { mutableIntStateOf(0) }
    LaunchedEffect(notificationsState) {
        (notificationsState as? UnreadCountSuccess)?.let {
            unreadNotificationCount = it.count
        }
    }
    // Example: after a success with count 5 the state turns to a non-success value. The cast then
    // gives null, so the badge still shows 5 from unreadNotificationCount rather than dropping to
    // 0.
    val notificationBadgeCount =
        (notificationsState as? UnreadCountSuccess)?.count ?: unreadNotificationCount

    val density = LocalDensity.current
    // At density 3 this is 300 px. It is the lower bound for headerOffset, so the header can slide
    // at most its own height out of view.
    val headerHeightPx = with(density) { 100.dp.toPx() }

    // Vertical offset of the collapsing header (0 = fully shown)
    var headerOffset by remember { mutableFloatStateOf(0f) }
    var isFabVisible by remember { mutableStateOf(true) }
    // One slot for every overlay. Assigning a new value replaces the current one, so at most one
    // sheet or dialog is shown, and the branches below choose what to render by casting this
    // value.
    var overlay by remember { mutableStateOf<Any>(HomeOverlayHidden) }
    val showImageViewer = overlay is ImageViewerEvent

    var reportFeedId by remember { mutableStateOf("") }
    var reportAuthorName by remember { mutableStateOf("") }
    var lastHiddenFeedId by remember { mutableStateOf<String?>(null) }

    // Runs the animations, snackbars and repost calls started from click handlers. Its jobs are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val context2 = LocalContext.current
    // The list states are created here rather than inside FeedList, so they survive the pager
    // disposing a page and can be saved and restored.
    val discoverListState = rememberLazyListState()
    val followingListState = rememberLazyListState()
    // Restore the last selected tab
    val initialPage = remember { HomeTabPrefs.getLastTabIndex(context2) }
    // pageCount is fixed at 2: page 0 is discover and page 1 is following throughout the screen.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 2 })
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when currentPage changes, so the tab name is written once per
        // page change. A page with no entry in HomeTabPrefs.tabs, or whose entry is not a String,
        // writes nothing, and apply() writes asynchronously.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            (HomeTabPrefs.tabs.getOrNull(page) as? String)?.let { tab ->
                context2.applicationContext.getSharedPreferences("vync_home_tab", Context.MODE_PRIVATE)
                    .edit().putString("last_tab", tab).apply()
            }
        }
    }

    val discoverFeeds by viewModel.discoverFeeds.collectAsStateWithLifecycle()
    val followingFeeds by viewModel.followingFeeds.collectAsStateWithLifecycle()

    fun dismissOverlay() {
        overlay = HomeOverlayHidden
    }

    // Looks a feed up in the discover list first, then in the following list
    fun findFeed(feedId: String): Feed? {
        (discoverFeeds as? FeedsLoaded)?.feeds?.firstOrNull { it.id == feedId }?.let {
            return it
        }
        // Reached when the discover list has no match or is not loaded. A post present in both
        // lists always resolves to the discover copy, and the result is null when neither loaded
        // list holds the id.
        return (followingFeeds as? FeedsLoaded)?.feeds?.firstOrNull { it.id == feedId }
    }

    fun openShare(feedId: String, content: String) {
        // A missing post or author yields an empty username, so Share always carries a non-null
        // string.
        val username = findFeed(feedId)?.user?.username
        overlay = Share(feedId = feedId, content = content, username = username ?: "")
    }

    // Tab a feed belongs to; falls back to the current page
    fun feedTabFor(feedId: String): String {
        if ((discoverFeeds as? FeedsLoaded)?.feeds?.any { it.id == feedId } == true) {
            return "discover"
        }
        if ((followingFeeds as? FeedsLoaded)?.feeds?.any { it.id == feedId } == true) {
            return "following"
        }
        return if (pagerState.currentPage == 0) "discover" else "following"
    }

    var discoverScrollRestored by remember { mutableStateOf(false) }
    var followingScrollRestored by remember { mutableStateOf(false) }

    // Keyed on both values so it reruns when the list first becomes FeedsLoaded. The flag limits
    // the restore to once per composition, so later reloads do not jump the list back. A missing
    // feedJobs entry starts at item 0 with offset 0.
    LaunchedEffect(discoverFeeds, discoverScrollRestored) {
        if (!discoverScrollRestored && discoverFeeds is FeedsLoaded) {
            val position = viewModel.feedJobs["discover"] ?: (0 to 0)
            discoverListState.scrollToItem(position.first, position.second)
            discoverScrollRestored = true
        }
    }
    // Same one-time restore, for the following list.
    LaunchedEffect(followingFeeds, followingScrollRestored) {
        if (!followingScrollRestored && followingFeeds is FeedsLoaded) {
            val position = viewModel.feedJobs["following"] ?: (0 to 0)
            followingListState.scrollToItem(position.first, position.second)
            followingScrollRestored = true
        }
    }
    LaunchedEffect(pagerState, discoverListState, followingListState) {
        // Once the pager settles on another page, the page left keeps its scroll position.
        saveSettledTabPosition(pagerState, discoverListState, followingListState, viewModel)
    }
    // Saves both lists' positions when the screen leaves composition. The restore effects above
    // read them back from feedJobs.
    DisposableEffect(Unit) {
        onDispose {
            // Stores a (first visible index, pixel offset) pair per tab key, for example 12 to 340
            // when item 12 is scrolled 340 px out of view. The pair is read back on the next
            // composition only because the view model outlives this screen when it is
            // activity-scoped.
            viewModel.feedJobs["discover"] =
                discoverListState.firstVisibleItemIndex to discoverListState.firstVisibleItemScrollOffset
            viewModel.feedJobs["following"] =
                followingListState.firstVisibleItemIndex to followingListState.firstVisibleItemScrollOffset
        }
    }

    // Hands the host a callback that scrolls the given page back to the top
    LaunchedEffect(onPagerRequest) {
        // The host receives a lambda it can call to scroll a page to the top without holding the
        // list states. Resetting headerOffset to 0 shows the header fully again, and launching in
        // the screen's scope keeps the animation running after the host's call returns.
        onPagerRequest { page ->
            scope.launch {
                headerOffset = 0f
                if (page == 0) {
                    discoverListState.animateScrollToItem(0)
                } else {
                    followingListState.animateScrollToItem(0)
                }
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    rememberUpdatedState(showImageViewer)
    // Reruns each time the viewer opens or closes. Opening pauses and detaches the feed player;
    // closing resumes it only when the lifecycle is at least RESUMED, so a backgrounded screen
    // stays paused. keepScreenOn is on while no viewer shows and off while one does.
    LaunchedEffect(activity, lifecycleOwner, showImageViewer) {
        if (showImageViewer) {
            singleFeedPlayer.pauseAndDetach()
        } else if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            singleFeedPlayer.resume()
        }
        activity?.window?.decorView?.keepScreenOn = !showImageViewer
    }
    // Reports the viewer's visibility to the host through onPageScrolled on every change,
    // including the first composition with false.
    LaunchedEffect(showImageViewer) {
        if (showImageViewer) {
            singleFeedPlayer.pauseAndDetach()
        }
        onPageScrolled(showImageViewer)
    }
    // Forwards each change of FAB visibility to the host through onPageSelected, including the
    // initial true.
    LaunchedEffect(isFabVisible) {
        onPageSelected(isFabVisible)
    }

    // Collapses the header and toggles the FAB while the feeds scroll
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Example: with headerHeightPx 300 and headerOffset -250, a delta of -80 gives -330,
             * clamped to -300. Any negative delta hides the FAB and any positive one shows it,
             * while exactly 0 leaves it as it is. Returning Offset.Zero consumes nothing, so the
             * list still scrolls by the full amount while the header moves with it.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                headerOffset = (headerOffset + delta).coerceIn(-headerHeightPx, 0f)
                if (delta < 0f) {
                    isFabVisible = false
                } else if (delta > 0f) {
                    isFabVisible = true
                }
                return Offset.Zero
            }
        }
    }

    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and onDispose removes the old
    // one. Each ON_RESUME reloads both unread counts, and ON_PAUSE detaches the feed player so
    // playback stops when the screen leaves the foreground.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    notificationsViewModel.loadUnreadCount()
                    messagingViewModel.fetchUnreadCount()
                }
                Lifecycle.Event.ON_PAUSE -> singleFeedPlayer.pauseAndDetach()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Reports every page change to the host, plus the initial page on first composition.
    LaunchedEffect(pagerState.currentPage) {
        onPageIndex(pagerState.currentPage)
    }

    // Used both as Dp and as px. The Dp value sizes the status-bar strip and pads the tops of the
    // lists; the px value enters the blur fade formula.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val statusBarTopPx = with(density) { statusBarTop.toPx() }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .clipToBounds()
                .nestedScroll(nestedScrollConnection),
    ) {
        // Maps a trending room through toRoomItem. With onReport set, the host gets the room id,
        // the toCylaRa flag, and the title and description with null turned into empty strings.
        // Otherwise onClose gets the id and whether the viewer is the host, and nothing happens if
        // onClose is null too.
        val onRoomClick: (TrendingRoom) -> Unit = { room ->
            val destination = room.toRoomItem(currentUserId)
            if (onReport != null) {
                onReport(
                    destination.roomId,
                    destination.toCylaRa,
                    destination.title.orEmpty(),
                    destination.description.orEmpty(),
                )
            } else {
                onClose?.invoke(destination.roomId, destination.isHost)
            }
        }
        // Below API 32 no layers are recorded, and the header and status strip use a gradient or
        // translucent background instead.
        val blurSupported = isBlurSupported()
        val contentLayer = rememberGraphicsLayer()
        val blurLayer = rememberGraphicsLayer()

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().then(
                if (blurSupported) {
                    // Records the pager so the header can draw a blurred copy of it
                    Modifier.drawWithContent {
                        // Each frame the pager draws into contentLayer, and that layer is then
                        // drawn to the screen. The pager looks unchanged, while the header box can
                        // redraw the same pixels blurred.
                        contentLayer.record { this@drawWithContent.drawContent() }
                        drawLayer(contentLayer)
                    }
                } else {
                    Modifier
                },
            ),
        ) { page ->
            when (page) {
                // Top padding of 100dp plus the status bar keeps the first item clear of the
                // overlaid header, and the bottom padding uses topInset. Image, repost, menu and
                // share taps each set the overlay slot.
                0 -> FeedList(
                    discoverFeeds,
                    viewModel,
                    "discover",
                    onSearch,
                    onTabSelected,
                    onFilterChange,
                    {},
                    {},
                    {},
                    { userId -> onSearch(userId) },
                    { imageUrls, initialIndex ->
                        overlay = ImageViewerEvent(imageUrls = imageUrls, initialIndex = initialIndex)
                    },
                    { feedId -> overlay = RepostAction(feedId = feedId) },
                    { feedId, isOwnPost, authorName ->
                        val feed = findFeed(feedId)
                        // Built from the tapped post. isFollowing is true only when the found
                        // author reports is_following true, and canHideAuthor needs an author id,
                        // so a post missing from both lists gets false for both.
                        overlay = FeedMenuAction(
                            feedId = feedId,
                            isOwnPost = isOwnPost,
                            authorName = authorName,
                            isFollowing = feed?.user?.is_following == true,
                            canHideAuthor = feed?.user?.id != null,
                        )
                    },
                    { feedId, content -> openShare(feedId, content) },
                    onItemClick,
                    { value -> onScroll(value) },
                    true,
                    { mention -> onSearch(mention) },
                    onRoomClick,
                    onDiscoverAction,
                    onToggle,
                    contentPadding = PaddingValues(top = 100.dp + statusBarTop, bottom = topInset),
                    lazyListState = discoverListState,
                )
                // Mirrors page 0 with the following list and its own list state. It passes no
                // onDiscoverAction and gives onToggle by name as onSearchHashtag.
                1 -> FeedList(
                    followingFeeds,
                    viewModel,
                    "following",
                    onSearch,
                    onTabSelected,
                    onFilterChange,
                    {},
                    {},
                    {},
                    { userId -> onSearch(userId) },
                    { imageUrls, initialIndex ->
                        overlay = ImageViewerEvent(imageUrls = imageUrls, initialIndex = initialIndex)
                    },
                    { feedId -> overlay = RepostAction(feedId = feedId) },
                    { feedId, isOwnPost, authorName ->
                        val feed = findFeed(feedId)
                        overlay = FeedMenuAction(
                            feedId = feedId,
                            isOwnPost = isOwnPost,
                            authorName = authorName,
                            isFollowing = feed?.user?.is_following == true,
                            canHideAuthor = feed?.user?.id != null,
                        )
                    },
                    { feedId, content -> openShare(feedId, content) },
                    onItemClick,
                    { value -> onScroll(value) },
                    true,
                    { mention -> onSearch(mention) },
                    onRoomClick,
                    onSearchHashtag = onToggle,
                    contentPadding = PaddingValues(top = 100.dp + statusBarTop, bottom = topInset),
                    lazyListState = followingListState,
                )
                else -> {}
            }
        }

        val blurFadeDistancePx = with(density) { 100.dp.toPx() }
        if (blurSupported) {
            // Drawn above the pager at zIndex 1, across the header and status bar. The lambda
            // gives alpha = 1 + headerOffset / (fade px + status bar px), clamped to 0..1. With a
            // 300 px fade, a 75 px status bar and the header 150 px up, alpha is 1 - 150/375 =
            // 0.6. At the 300 px maximum it is 0.2, so some blur stays whenever the status bar has
            // height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp + statusBarTop)
                    .drawWithLayers(MaterialTheme.colorScheme.background, contentLayer, blurLayer) {
                        (1f + headerOffset / (blurFadeDistancePx + statusBarTopPx)).coerceIn(0f, 1f)
                    }
                    .zIndex(1f),
            )
        }

        // Keeps touches on the header area from reaching the pager below
        val consumeTouches = PointerInputEventHandler {
            // Loops until the pointer-input coroutine is cancelled, consuming every change in each
            // event. Taps and drags on these boxes therefore do not reach the pager or the lists
            // beneath.
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent().changes.forEach { it.consume() }
                }
            }
        }

        // Status-bar strip at zIndex 1.5, above the header box (1.1) and the blur box (1), so it
        // keeps swallowing touches while the header slides up under it. Without blur it gets a
        // background at 94% opacity.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(statusBarTop)
                .then(
                    if (blurSupported) {
                        Modifier
                    } else {
                        Modifier.background(MaterialTheme.colorScheme.background.copy(alpha = 0.94f))
                    },
                )
                .pointerInput(Unit, consumeTouches)
                .zIndex(1.5f),
        )

        // Header frame fixed below the status bar and clipped. The inner box, translated by
        // headerOffset, disappears upward instead of drawing over the status strip.
        Box(
            modifier = Modifier
                .padding(top = statusBarTop)
                .fillMaxWidth()
                .height(100.dp)
                .zIndex(1.1f)
                .clipToBounds(),
        ) {
            // The graphicsLayer translation moves only the drawn header. Because headerOffset is
            // read inside the layer block, scrolling updates the header without recomposing its
            // content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { translationY = headerOffset }
                    .then(
                        if (blurSupported) {
                            Modifier
                        } else {
                            Modifier.gradientBackground(MaterialTheme.colorScheme.background)
                        },
                    )
                    .pointerInput(Unit, consumeTouches),
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    HomeHeader(
                        notificationBadgeCount,
                        unreadMessageCount,
                        enableEdgeSwipeBack,
                        onDismiss,
                        onBack,
                        Modifier.height(52.dp),
                    )
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // FeedTab.entries is indexed by currentPage, and tab.ordinal is used as
                        // the page to scroll to. The enum's order must therefore match the pager's
                        // pages, and it needs at least two entries.
                        FeedTabPager(
                            FeedTab.entries[pagerState.currentPage],
                            pagerState,
                            { tab ->
                                scope.launch { pagerState.animateScrollToPage(tab.ordinal) }
                            },
                            Modifier.padding(start = TabRowStartPadding),
                        )
                    }
                }
            }
        }

        // zIndex 9999 puts the image viewer above every other child of this Box, padded below the
        // status bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .zIndex(9999f),
        ) {
            val imageViewer = overlay as? ImageViewerEvent
            // Always composed, with visibility given by whether overlay is an ImageViewerEvent.
            // While hidden it receives an empty URL list and index 0.
            ImageViewerOverlay(
                imageViewer != null,
                imageViewer?.imageUrls ?: emptyList(),
                imageViewer?.initialIndex ?: 0,
                ::dismissOverlay,
            )
        }

        val repost = overlay as? RepostAction
        if (repost != null) {
            // stringResource is composable and cannot run inside the click lambdas, so the toast
            // texts are read here during composition.
            val repostSuccess = stringResource(R.string.feed_repost_success)
            val undoRepostSuccess = stringResource(R.string.feed_undo_repost_success)
            val feed = findFeed(repost.feedId)
            // Quote reposts act on the quoted feed
            val targetId = feed?.repostQuoteTargetId() ?: repost.feedId
            val viewerId = rememberViewerId()
            // The sheet treats the post as already reposted when the target post reports
            // hasReposted, or when viewerHasReposted finds the viewer on the tapped post itself. A
            // target missing from the loaded lists falls through to the second test.
            val hasReposted = findFeed(targetId)?.hasReposted == true ||
                (feed != null && viewerHasReposted(feed, viewerId))
            RepostBottomSheet(
                ::dismissOverlay,
                {
                    dismissOverlay()
                    scope.launch {
                        // The toast follows repostFeed inside the launched coroutine.
                        // dismissOverlay has already run, so the sheet is gone before the call
                        // starts.
                        viewModel.repostFeed(targetId)
                        Toast.makeText(context2, repostSuccess, Toast.LENGTH_SHORT).show()
                    }
                },
                {
                    dismissOverlay()
                    // The quote flow goes to onSelect with the "quote" tag when the host gave one;
                    // otherwise the target id goes to onLongPress.
                    if (onSelect != null) {
                        onSelect(targetId, "quote")
                    } else {
                        onLongPress(targetId)
                    }
                },
                hasReposted,
                {
                    dismissOverlay()
                    scope.launch {
                        viewModel.unrepostFeed(targetId)
                        Toast.makeText(context2, undoRepostSuccess, Toast.LENGTH_SHORT).show()
                    }
                },
            )
        }

        val menu = overlay as? FeedMenuAction
        if (menu != null) {
            val isOwnPost = menu.isOwnPost
            val copyLinkSuccess = stringResource(R.string.feed_copy_link_success)
            val notInterestedToast = stringResource(R.string.not_interested_toast)
            val notInterestedUndo = stringResource(R.string.not_interested_undo)
            val notInterestedAuthorToast = stringResource(R.string.not_interested_author_toast, menu.authorName)
            val menuFeed = findFeed(menu.feedId)

            // Not offered on the viewer's own posts. Undo puts the post back where it was.
            val onNotInterested: (() -> Unit)? = if (!menu.isOwnPost) {
                {
                    // markNotInterested returns the value later handed to undoNotInterested, so if
                    // it returns null the Undo action does nothing. showSnackbar suspends until
                    // the snackbar is dismissed or its action is tapped.
                    val hidden = viewModel.markNotInterested(menu.feedId)
                    lastHiddenFeedId = menu.feedId
                    scope.launch {
                        val result = snackbarHostState.showSnackbar(
                            message = notInterestedToast,
                            actionLabel = notInterestedUndo,
                        )
                        if (result == SnackbarResult.ActionPerformed) {
                            hidden?.let { viewModel.undoNotInterested(it) }
                        }
                    }
                }
            } else {
                null
            }
            val onNotInterestedInAuthor: (() -> Unit)? =
                if (!isOwnPost && menu.canHideAuthor) {
                    {
                        // The author id comes from the loaded post rather than the menu state. If
                        // the post has left both lists, the tap does nothing.
                        val authorId = menuFeed?.user?.id
                        if (authorId != null) {
                            viewModel.muteAuthor(authorId)
                            scope.launch {
                                val result = snackbarHostState.showSnackbar(
                                    message = notInterestedAuthorToast,
                                    actionLabel = notInterestedUndo,
                                )
                                if (result == SnackbarResult.ActionPerformed) {
                                    viewModel.unmuteAuthor(authorId)
                                }
                            }
                        }
                    }
                } else {
                    null
                }
            // Only the viewer's own posts get Edit, which closes the menu and hands the post id to
            // onRefresh.
            val onEdit: (() -> Unit)? = if (isOwnPost) {
                {
                    overlay = HomeOverlayHidden
                    onRefresh(menu.feedId)
                }
            } else {
                null
            }

            FeedMenuBottomSheet(
                ::dismissOverlay,
                menu.isOwnPost,
                menu.authorName,
                onEdit = onEdit,
                onCopyLink = {
                    val clipboard = context2.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("link", feedShareUrl(menu.feedId)))
                    Toast.makeText(context2, copyLinkSuccess, Toast.LENGTH_SHORT).show()
                },
                onArchiveToggle = { viewModel.archiveFeed(menu.feedId) },
                onDelete = { overlay = DeleteFeedAction(feedId = menu.feedId) },
                onRestore = { viewModel.restoreFeed(menu.feedId) },
                onAbout = { overlay = FeedDetailsAction(feedId = menu.feedId) },
                onBlock = {
                    val author = menuFeed?.user
                    val authorId = author?.id
                    if (authorId != null) {
                        // Replaces the menu with a confirmation dialog, preferring the author's
                        // username and falling back to menu.authorName when it is null. Nothing
                        // opens when the post or its author id is not found.
                        overlay = BlockConfirm(userId = authorId, username = author.username ?: menu.authorName)
                    }
                },
                onHide = { viewModel.hideFeed(menu.feedId) },
                onUnhide = { viewModel.unhideFeed(menu.feedId) },
                onNotInterested = onNotInterested,
                onNotInterestedAuthor = onNotInterestedInAuthor,
                onReport = {
                    reportFeedId = menu.feedId
                    reportAuthorName = menu.authorName
                    overlay = ReportFeedAction(feedId = menu.feedId)
                },
            )
        }

        val details = overlay as? FeedDetailsAction
        if (details != null) {
            val feed = findFeed(details.feedId)
            // Missing user fields show as N/A and a null bio is left out. The whole user block is
            // left out when the post is not found.
            AlertDialog(
                onDismissRequest = ::dismissOverlay,
                confirmButton = {
                    TextButton(onClick = ::dismissOverlay) {
                        Text(stringResource(R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.feed_details_title)) },
                text = {
                    Column {
                        val user = feed?.user
                        if (user != null) {
                            Text(
                                text = "Username: ${user.username ?: "N/A"}",
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = AppTypography.bodyMedium,
                            )
                            Text(
                                text = "Name: ${user.full_name ?: "N/A"}",
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = AppTypography.bodyMedium,
                            )
                            val bio = user.bio
                            if (bio != null) {
                                Text(
                                    text = "Bio: $bio",
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    style = AppTypography.bodyMedium,
                                )
                            }
                        }
                        if (feed != null) {
                            val createdAt = feed.createdAt
                            if (createdAt != null) {
                                // Shown as-is when it can't be parsed
                                val posted = try {
                                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                    parser.timeZone = TimeZone.getTimeZone("UTC")
                                    val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                                    // Fractional seconds and a trailing Z are cut off before
                                    // parsing, so a time such as "T14:30:00.123Z" is read as
                                    // "T14:30:00". It is parsed as UTC but formatted in the
                                    // default time zone, so the shown day can differ from the UTC
                                    // day. A ParseException lands in the catch.
                                    parser.parse(createdAt.substringBefore(".").substringBefore("Z"))
                                        ?.let { formatter.format(it) } ?: createdAt
                                } catch (e: Exception) {
                                    createdAt
                                }
                                Text(
                                    text = "Posted: $posted",
                                    modifier = Modifier.padding(top = 8.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTypography.bodySmall,
                                )
                            }
                        }
                    }
                },
            )
        }

        val report = overlay as? ReportFeedAction
        if (report != null) {
            // reportTarget is null when the post cannot be found. blockAction comes from
            // toNonBlankField applied to the author id, or to null when the post is missing,
            // together with viewModel::blockUser.
            val subject = FeedKey(report.feedId)
            val reportedFeed = findFeed(report.feedId)
            val reportTarget = if (reportedFeed != null) toSubjectFromFeed(reportedFeed) else null
            val blockAction = findFeed(report.feedId)?.user?.id.toNonBlankField(viewModel::blockUser)
            // The submit lambda passes reason, details and category to feedRepository.reportFeed
            // in that order. The last lambda hides the reported post.
            ReportBottomSheet(
                subject,
                {
                    overlay = HomeOverlayHidden
                    reportFeedId = ""
                    reportAuthorName = ""
                },
                { reason, category, details ->
                    viewModel.feedRepository.reportFeed(report.feedId, reason, details, category)
                },
                reportTarget,
                blockAction,
                { viewModel.hideFeed(report.feedId) },
            )
        }

        val deleteAction = overlay as? DeleteFeedAction
        // Composed on every pass with a visibility flag. The third argument archives and the
        // fourth deletes permanently; each checks deleteAction because the lambdas exist even
        // while hidden, and both close the overlay.
        DeleteFeedOverlay(
            deleteAction != null,
            ::dismissOverlay,
            {
                if (deleteAction != null) {
                    viewModel.archiveFeed(deleteAction.feedId)
                }
                dismissOverlay()
            },
            {
                if (deleteAction != null) {
                    viewModel.permanentlyDeleteFeed(deleteAction.feedId)
                }
                dismissOverlay()
            },
        )

        val share = overlay as? Share
        if (share != null) {
            val feedId = share.feedId
            val content = share.content
            // The preview keeps only the first 100 characters of the post text, and shorter text
            // passes through whole. The sheet still receives the full content.
            val preview = SharedFeed(feedId, content.take(100))
            // onMoreChats swaps the share sheet for the conversation picker, carrying the same id,
            // content and username.
            ShareBottomSheet(
                feedId,
                content,
                ::dismissOverlay,
                onMoreChats = {
                    overlay = ConversationPicker(feedId = share.feedId, content = share.content, username = share.username)
                },
                sharePayload = preview,
            )
        }

        val picker = overlay as? ConversationPicker
        if (picker != null) {
            val preview = SharedFeed(picker.feedId, picker.content.take(100))
            // Choosing a conversation here only shows its name in a toast.
            ConversationPickerBottomSheet(
                preview,
                { conversationName: String ->
                    Toast.makeText(context2, conversationName, Toast.LENGTH_SHORT).show()
                },
                onDismiss = ::dismissOverlay,
            )
        }

        val block = overlay as? BlockConfirm
        if (block != null) {
            // Formatted during composition with the username, because the confirm lambda below
            // cannot call stringResource.
            val blockSuccess = stringResource(R.string.block_success, block.username)
            // Confirm blocks through the view model, shows a toast and closes the dialog.
            // Dismissing or pressing cancel closes it without blocking.
            AlertDialog(
                onDismissRequest = ::dismissOverlay,
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.blockUser(block.userId)
                            Toast.makeText(context2, blockSuccess, Toast.LENGTH_SHORT).show()
                            dismissOverlay()
                        },
                    ) {
                        Text(stringResource(R.string.block))
                    }
                },
                dismissButton = {
                    TextButton(onClick = ::dismissOverlay) {
                        Text(stringResource(R.string.cancel))
                    }
                },
                title = {
                    Text(
                        text = stringResource(R.string.block_confirm_title, block.username),
                        style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    )
                },
                text = { Text(stringResource(R.string.block_confirm_message)) },
            )
        }

        // Visibility follows isFabVisible from the nested-scroll connection, and the bottom
        // padding adds topInset to 24dp.
        AnimatedVisibility(
            visible = isFabVisible,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 24.dp + topInset),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            // The FAB's action opens the create sheet through the CreateSheet overlay.
            FloatingActionButton(onClick = { overlay = CreateSheet }) {
                Icon(painterResource(R.drawable.ic_compose), contentDescription = stringResource(R.string.fab_create_post))
            }
        }

        if (overlay is CreateSheet) {
            // Each of the three create choices closes the sheet and sends "post", "room" or "live"
            // to onLongPress. The fourth argument only dismisses.
            FabItemsBottomSheet(
                {
                    dismissOverlay()
                    onLongPress("post")
                },
                {
                    dismissOverlay()
                    onLongPress("room")
                },
                {
                    dismissOverlay()
                    onLongPress("live")
                },
                ::dismissOverlay,
            )
        }

        // Raised 80dp from the bottom. It shows the not-interested snackbars and their Undo
        // action.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp),
        )
    }
}

/** Overlay of the home screen's post menu, for one post. */
private data class FeedMenuAction(
    val feedId: String,
    val isOwnPost: Boolean,
    val authorName: String,
    val isFollowing: Boolean,
    val canHideAuthor: Boolean,
)

/** Overlay of the "about this post" dialog. */
private data class FeedDetailsAction(val feedId: String)

/** Overlay of the create sheet the floating button opens. */
private object CreateSheet

/** Link to a post, as the copy-link action puts it on the clipboard. */
private fun feedShareUrl(feedId: String): String = "https://linkora.example/feed/$feedId"

/**
 * Walks the context wrappers up to the hosting Activity, or null if there is none.
 */
fun findActivity(context: Context): Activity? {
    var ctx = context
    // Example: a ContextThemeWrapper around an Activity fails the Activity test, and its
    // baseContext is the Activity, which is returned. A chain that ends in a context that is not a
    // ContextWrapper yields null.
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Draws a blurred copy of [contentLayer] behind this element, faded by [alphaValue].
 */
fun Modifier.drawWithLayers(
    bgColor: Color,
    contentLayer: GraphicsLayer,
    blurLayer: GraphicsLayer,
    alphaValue: () -> Float,
): Modifier = drawWithContent {
    // Read at draw time, so headerOffset changes redraw the blur without recomposition. At alpha 0
    // both the blur and the tint are skipped.
    val alpha = alphaValue()
    if (alpha > 0f) {
        // The blur layer records contentLayer, which the pager filled earlier in the same frame,
        // and blurs it with a 30 px radius. A background tint at 0.78 × alpha (alpha 0.5 gives
        // 0.39) goes on top before the element's own content.
        blurLayer.renderEffect = BlurEffect(30f, 30f, TileMode.Clamp)
        blurLayer.record {
            drawLayer(contentLayer)
        }
        drawLayer(blurLayer)
        drawRect(color = bgColor.copy(alpha = 0.78f * alpha))
    }
    drawContent()
}

// Live blur needs API 32 or newer
fun isBlurSupported(): Boolean = Build.VERSION.SDK_INT >= 32

// Header fallback background when live blur is not available
fun Modifier.Companion.gradientBackground(color: Color): Modifier = background(
    Brush.verticalGradient(
        0f to color.copy(alpha = 0.94f),
        0.55f to color.copy(alpha = 0.94f),
        1f to color.copy(alpha = 0.78f),
    ),
)

/**
 * Example: " audio-only " becomes "AUDIO_ONLY", "Audio Room" becomes "AUDIO_ROOM", and null
 * becomes the empty string.
 */
fun normalizeRoomType(value: String?): String =
    value?.trim()?.uppercase()?.replace("-", "_")?.replace(" ", "_") ?: ""

/**
 * Works out the room key, the viewer's ownership and the toCylaRa flag from a TrendingRoom, and
 * copies title and description unchanged.
 */
fun TrendingRoom.toRoomItem(currentUserId: String?): TrendingRoomDestination {
    // creator takes precedence over createdBy; with both null, creatorId is null.
    val creatorId = this.creator?.id ?: this.createdBy?.id
    // A blank roomId falls back to id.
    val roomKey = this.roomId?.ifBlank { null } ?: this.id
    // A null or blank viewer id never counts as the owner, even when creatorId is also null.
    val isOwner = !currentUserId.isNullOrBlank() && creatorId == currentUserId
    val roomType = this.type
    val roomFormat = this.format
    // RoomKinds decides first: an audio-video type together with a normalized AUDIO_VIDEO format
    // is toCylaRa at once. Otherwise the ordered fallback below applies.
    val isCylaRa =
        if (RoomKinds.audioVideoTypes.contains(RoomKinds.normalize(roomType)) &&
            RoomKinds.normalize(roomFormat) == "AUDIO_VIDEO"
        ) {
            true
        } else {
            val normalizedType = normalizeRoomType(roomType)
            val normalizedFormat = normalizeRoomType(roomFormat)
            val videoRoomMarkers = setOf("VIDEO", "AUDIO_VIDEO")
            val videoTypeMarkers = setOf("LIVESTREAM", "VIDEO")
            val cylaRaMarkers = setOf("AUDIO", "AUDIO_ROOM", "CYLARA")
            val audioMarkers = setOf("AUDIO", "AUDIO_ONLY")

            // Order matters: every video check runs before any audio check, so format
            // "AUDIO_VIDEO" or type "LIVESTREAM" gives false even when other fields mention audio.
            // Set checks use normalized values, while contains checks use the raw, case-sensitive
            // strings. Example: type "Audio Room" with format null normalizes to "AUDIO_ROOM" and
            // returns true at the cylaRa step. Format "hd-video" misses every set but contains
            // "video", so it returns false.
            when {
                normalizedFormat in videoRoomMarkers -> false
                normalizedType in videoTypeMarkers -> false
                roomFormat?.contains("video") == true -> false
                roomType?.contains("video") == true -> false
                roomType?.contains("livestream") == true -> false
                normalizedFormat in audioMarkers -> true
                normalizedType in cylaRaMarkers -> true
                roomFormat?.contains("audio") == true -> true
                roomType?.contains("audio") == true -> true
                else -> false
            }
        }

    return TrendingRoomDestination(
        roomId = roomKey,
        isHost = isOwner,
        toCylaRa = isCylaRa,
        title = this.title,
        description = this.description,
    )
}
