/*
 * Renders one home feed tab as a pull-to-refresh lazy list and drives view tracking, paging and
 * video autoplay from that list's layout. FeedList shows a skeleton, an error view, an empty state
 * or the list, depending on FeedState. In the success case it lays out optional header items (top
 * content, then trending rooms), one item per feed, and a trailing append footer. Three
 * snapshotFlow collectors watch the same LazyListState layout: one reports per-feed visible
 * fractions, one requests the next page at the end, and one picks the video to play and preloads
 * around it. Both helper functions subtract the same header count to map list indices back to feed
 * indices, so adding a header item means counting it there too.
 */
package live.vync.features.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.video.autoplay.LocalVideoAutoplayScope
import app.video.autoplay.rememberVideoAutoplayScope
import coil.Coil
import dagger.hilt.android.EntryPointAccessors
import live.vync.core.device.DeviceTier
import live.vync.core.device.LocalDeviceTier
import app.ui.footers.VyncAppendStateFooter
import app.ui.footers.VyncErrorState
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import live.vync.core.components.VyncPullToRefreshIndicator
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.organisms.SpeculationBottomSheet
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedActivityTarget
import live.vync.features.home.viewmodel.FeedError
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SuccessState
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.livestream.components.organisms.TrendingRoomsSection
import live.social.R

/**
 * Shown for every tab except "following" when a success state holds no feeds: a centred
 * illustration at 72% of the width above a secondary-coloured message.
 */
@Composable
private fun DiscoverEmptyState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.il_empty),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(fraction = 0.72f)
            )
            Text(
                text = stringResource(R.string.feed_no_feeds_available),
                color = AppColors.Secondary,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyMedium
            )
        }
    }
}

/**
 * Shown only when activeTabId is exactly "following" and the feed list is empty: a title and a
 * centred description under an illustration at 60% of the width.
 */
@Composable
private fun FollowingEmptyState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.il_empty_posts),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(fraction = 0.6f)
            )
            Text(
                text = stringResource(R.string.following_empty_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.headlineSmall
            )
            Text(
                text = stringResource(R.string.following_empty_description),
                color = AppColors.Secondary,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyMedium
            )
        }
    }
}

/**
 * Displays the state passed in, but also calls viewModel directly: for refresh when onRetry is
 * null, for loading more when onBack is null, and for speculation results. The tracking, paging
 * and autoplay collectors do not run at all while onSoundToggleVisible is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedList(
    state: FeedState,
    viewModel: FeedViewModel = hiltViewModel(),
    activeTabId: String,
    onFeedClick: (String) -> Unit = {},
    onFeedLike: (String) -> Unit = {},
    onFeedShare: ((String) -> Unit)? = null,
    onFeedComment: (String) -> Unit = {},
    onFeedReport: (String) -> Unit = {},
    onFollowClick: (String) -> Unit = {},
    onRefresh: ((String) -> Unit)? = null,
    onLoadMore: (List<String>, Int) -> Unit = { _, _ -> },
    onDismiss: (String) -> Unit = {},
    onDismissWithContext: (String, Boolean, String) -> Unit = { _, _, _ -> },
    onPollVoteRegistered: (pollId: String, optionId: String) -> Unit = { _, _ -> },
    onActivityToggle: (FeedActivityTarget) -> Unit = {},
    onActivityDismiss: (String) -> Unit = {},
    isIncognito: Boolean = false,
    onHashtagClick: (String) -> Unit = {},
    onTrendingRoomClick: ((TrendingRoom) -> Unit)? = null,
    onSeeAllTrendingRooms: (() -> Unit)? = null,
    onSearchHashtag: ((String) -> Unit)? = null,
    onToggleSound: (Boolean) -> Unit = {},
    muteToggle: (() -> Unit) -> Unit = {},
    onBack: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onSoundToggleVisible: Boolean = true,
    onActivityToggleVisible: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    lazyListState: LazyListState = rememberLazyListState(),
    filteredFeedsSize: Boolean = false,
    topContent: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val windowInfo = LocalWindowInfo.current
    // The Hilt entry point is looked up from the application context once per context, so
    // recompositions reuse the same tracker, player pool and repository.
    val entryPoint = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, FeedListEntryPoint::class.java)
    }
    val feedViewTracker = remember(entryPoint) { entryPoint.feedViewTracker() }
    val videoPlayerPool = remember(entryPoint) { entryPoint.videoPlayerPool() }
    val imageLoader = remember(context) { Coil.imageLoader(context) }
    val isLowEndDevice = LocalDeviceTier.current == DeviceTier.LOW
    // Coerced to at least 1 so the preload target width is never zero. Because it is remembered on
    // context only, the width is captured once per context.
    val screenWidthPx = remember(context) { windowInfo.containerSize.width.coerceAtLeast(1) }
    // This is a plain set, not Compose state. The visibility collector adds to it and only
    // onDispose reads it, so changes never trigger recomposition.
    val viewedFeedIds = remember { mutableSetOf<String>() }
    // The collectors below start once per key set and run indefinitely. Reading through these
    // updated-state holders lets them see the newest state and onBack without restarting.
    val latestState by rememberUpdatedState(state)
    val latestOnBack by rememberUpdatedState(onBack)
    // Saveable so the chosen video survives configuration changes. The autoplay collector rewrites
    // it on every layout change.
    var playingVideoFeedId by rememberSaveable { mutableStateOf<String?>(null) }
    // Autoplay is enabled under the same condition that gates the autoplay collector: sound toggle
    // visible and activity toggle hidden.
    val autoplayScope = rememberVideoAutoplayScope(onSoundToggleVisible && !onActivityToggleVisible)
    // One mute flag is shared by every feed item. It starts muted, and any item's onMuteChange
    // flips it for all items.
    val isMuted = remember { mutableStateOf(true) }
    val density = LocalDensity.current
    // Holds the id of the feed whose speculation sheet is open; null means no sheet.
    var speculationFeedId by rememberSaveable { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()

    // Hands the caller a callback once. It animates the list back to the first item and launches
    // in the composition's scope because the caller may invoke it outside a coroutine.
    LaunchedEffect(Unit) {
        muteToggle { coroutineScope.launch { lazyListState.animateScrollToItem(0) } }
    }

    // Reports sound off whenever a new onToggleSound instance arrives, including a lambda
    // recreated by the parent's recomposition.
    LaunchedEffect(onToggleSound) {
        onToggleSound(false)
    }

    // snapshotFlow re-emits whenever layoutInfo changes, which during a scroll can be every frame.
    LaunchedEffect(lazyListState, onSoundToggleVisible) {
        if (!onSoundToggleVisible) return@LaunchedEffect
        snapshotFlow { lazyListState.layoutInfo }.collect { layoutInfo ->
            val current = latestState as? SuccessState ?: return@collect
            // Header items (top content, trending rooms) precede the feed items.
            val headerCount = (if (topContent != null) 1 else 0) + (if (onTrendingRoomClick != null) 1 else 0)
            // Header items are subtracted so the list index lines up with the feed index.
            val visibility = computeVisibleFeeds(layoutInfo, current.feeds, headerCount)
            // Ids accumulate for the lifetime of the composable and are flushed only on dispose.
            viewedFeedIds.addAll(visibility.visibleFeedIds)
            feedViewTracker.onVisibilityChanged(activeTabId, visibility.visibilityPercentages)
        }
    }

    // Paging collector. It reacts to the same layout changes as the visibility collector,
    // independently of it.
    LaunchedEffect(lazyListState, onSoundToggleVisible) {
        if (!onSoundToggleVisible) return@LaunchedEffect
        snapshotFlow { lazyListState.layoutInfo }.collect { layoutInfo ->
            val current = latestState as? SuccessState ?: return@collect
            // Nothing is laid out yet, so there is no last index to test.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@collect
            // totalItemsCount includes headers and the footer. With 2 headers, 10 feeds and the
            // footer, that is 13 items, so paging fires once index 12, the footer, is laid out.
            // The isAppending check stops repeated requests while a page loads.
            if (!current.isAppending && lastVisibleIndex >= layoutInfo.totalItemsCount - 1) {
                // Copied to a local so the delegated property can be smart-cast and invoked.
                val loadMore = latestOnBack
                if (loadMore != null) loadMore() else viewModel.loadMore(activeTabId)
            }
        }
    }

    // Autoplay collector. It is keyed on both toggles, so it restarts or stops as their visibility
    // changes.
    LaunchedEffect(lazyListState, onSoundToggleVisible, onActivityToggleVisible) {
        if (!onSoundToggleVisible || onActivityToggleVisible) return@LaunchedEffect
        snapshotFlow { lazyListState.layoutInfo }.collect { layoutInfo ->
            val current = latestState as? SuccessState ?: return@collect
            val headerCount = (if (topContent != null) 1 else 0) + (if (onTrendingRoomClick != null) 1 else 0)
            // Passing the currently playing id lets the helper keep it playing rather than
            // switching on small scroll movements.
            val mostVisibleId = findMostVisibleVideoFeedId(layoutInfo, current.feeds, headerCount, playingVideoFeedId)
            playingVideoFeedId = mostVisibleId
            // On low-tier devices the video choice is still made, but neighbouring players are not
            // preloaded.
            if (!isLowEndDevice) {
                videoPlayerPool.preloadAround(
                    feeds = current.feeds,
                    currentFeedId = mostVisibleId,
                    imageLoader = imageLoader,
                    context = context,
                    targetWidthPx = screenWidthPx
                )
            }
        }
    }

    // When autoplay is disabled, the collector above returns without updating, so the playing id
    // is cleared here so that no video stays selected.
    LaunchedEffect(onSoundToggleVisible, onActivityToggleVisible) {
        if (!onSoundToggleVisible || onActivityToggleVisible) {
            playingVideoFeedId = null
        }
    }

    // On dispose, or when the tracker instance changes, viewed ids are passed as a copy and the
    // set is cleared so they are not reported twice.
    DisposableEffect(feedViewTracker) {
        onDispose {
            feedViewTracker.flush(viewedFeedIds.toSet())
            viewedFeedIds.clear()
        }
    }

    when (state) {
        // Loading and Idle look the same to the user: a skeleton list.
        FeedState.Loading, FeedState.Idle -> {
            FeedSkeletonList()
        }

        is FeedError -> {
            VyncErrorState(
                message = state.message,
                modifier = modifier.fillMaxSize()
            )
        }

        is FeedState.Error -> {
            VyncErrorState(
                message = state.message,
                modifier = modifier.fillMaxSize()
            )
        }

        is SuccessState -> {
            // Created inside the success branch, so the pull state is dropped and recreated
            // whenever the screen leaves and re-enters success.
            val pullToRefreshState = rememberPullToRefreshState()
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = {
                    if (onRetry != null) onRetry() else viewModel.refresh(activeTabId)
                },
                modifier = modifier.fillMaxSize(),
                state = pullToRefreshState,
                indicator = {
                    VyncPullToRefreshIndicator(
                        state = pullToRefreshState,
                        isRefreshing = state.isRefreshing,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 112.dp)
                    )
                }
            ) {
                // An empty success state replaces the list entirely. The tab id string alone
                // decides which empty view appears.
                if (state.feeds.isEmpty()) {
                    if (activeTabId == "following") {
                        FollowingEmptyState()
                    } else {
                        DiscoverEmptyState()
                    }
                } else {
                    // Feed items read this scope to coordinate autoplay with the viewport reported
                    // below.
                    CompositionLocalProvider(LocalVideoAutoplayScope provides autoplayScope) {
                        // Padding is converted to pixels so the autoplay viewport can exclude
                        // areas covered by the top and bottom content padding.
                        val topInsetPx = with(density) { contentPadding.calculateTopPadding().toPx() }
                        val bottomInsetPx = with(density) { contentPadding.calculateBottomPadding().toPx() }
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .onGloballyPositioned {
                                    // Runs on every layout pass, keeping the scope's viewport in
                                    // step with the list's position and size.
                                    autoplayScope.updateViewport(it, topInsetPx, bottomInsetPx)
                                },
                            state = lazyListState,
                            contentPadding = contentPadding,
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The order here, top content then trending rooms, is what the
                            // headerCount arithmetic in the collectors assumes.
                            if (topContent != null) {
                                item { topContent() }
                            }
                            if (onTrendingRoomClick != null) {
                                item {
                                    TrendingRoomsSection(
                                        onTrendingRoomClick,
                                        Modifier.fillMaxWidth(),
                                        onSeeAllTrendingRooms
                                    )
                                }
                            }
                            // Keying by id lets item state follow its feed when feeds are
                            // dismissed or reordered. LazyColumn rejects duplicate keys, so feed
                            // ids must be unique within the list.
                            items(items = state.feeds, key = { it.id }) { feed ->
                                FeedItem(
                                    feed = feed,
                                    activeTabId = activeTabId,
                                    viewModel = viewModel,
                                    feedViewTracker = feedViewTracker,
                                    isMuted = isMuted.value,
                                    onMuteChange = { isMuted.value = it },
                                    isIncognito = isIncognito,
                                    filteredFeedsSize = filteredFeedsSize,
                                    onFeedClick = onFeedClick,
                                    onFeedLike = onFeedLike,
                                    onFeedShare = onFeedShare,
                                    onFeedComment = onFeedComment,
                                    onFeedReport = onFeedReport,
                                    onFollowClick = onFollowClick,
                                    onRefresh = onRefresh,
                                    onLoadMore = onLoadMore,
                                    onDismiss = onDismiss,
                                    onDismissWithContext = onDismissWithContext,
                                    onPollVoteRegistered = onPollVoteRegistered,
                                    onActivityToggle = onActivityToggle,
                                    onActivityDismiss = onActivityDismiss,
                                    onHashtagClick = onHashtagClick,
                                    onSearchHashtag = onSearchHashtag,
                                    onSpeculateClick = { speculationFeedId = it }
                                )
                            }
                            // The footer is always the last item, which is why the paging check
                            // compares against totalItemsCount - 1. Its retry follows the same
                            // onBack-or-loadMore rule as the paging collector.
                            item {
                                val appendError = state.appendError
                                VyncAppendStateFooter(
                                    state.isAppending,
                                    appendError,
                                    null,
                                    onRetry = {
                                        if (onBack != null) onBack() else viewModel.loadMore(activeTabId)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // The sheet is composed outside the state branches, so it overlays whichever view is showing.
    // Both dismissal and a result close it by clearing the id.
    speculationFeedId?.let { feedId ->
        val feedRepository = remember(entryPoint) { entryPoint.feedRepository() }
        SpeculationBottomSheet(
            feedId,
            feedRepository,
            { speculationFeedId = null },
            { result ->
                viewModel.onSpeculationResult(feedId, activeTabId, result)
                // The result is forwarded to the view model before the sheet is closed.
                speculationFeedId = null
            }
        )
    }
}

/**
 * Measures each laid-out feed's overlap with the viewport in absolute offsets. Items whose shifted
 * index falls outside the feeds, meaning headers and the footer, are skipped. Example: viewport
 * 0..1000 and an item at offset 900 with size 400 gives 1000 − 900 = 100 visible pixels, a ratio
 * of 0.25. Insertion-ordered collections keep the results in top-to-bottom order.
 */
@Suppress("MagicNumber")
private fun computeVisibleFeeds(
    listInfo: LazyListLayoutInfo,
    localFeeds: List<Feed>,
    headerCount: Int
): FeedVisibilityWindow {
    val viewportStart = listInfo.viewportStartOffset
    val viewportEnd = listInfo.viewportEndOffset
    val visibleIds = LinkedHashSet<String>()
    val ratios = LinkedHashMap<String, Float>(listInfo.visibleItemsInfo.size)
    for (item in listInfo.visibleItemsInfo) {
        val adjustedIndex = item.index - headerCount
        if (adjustedIndex !in localFeeds.indices) continue
        val id = localFeeds[adjustedIndex].id
        visibleIds.add(id)
        val itemStart = item.offset
        val itemEnd = itemStart + item.size
        // Clamped at zero for items laid out entirely outside the viewport bounds.
        val visiblePx = max(0, min(viewportEnd, itemEnd) - max(viewportStart, itemStart))
        // A zero-height item reports 0 rather than dividing by zero.
        ratios[id] = if (item.size > 0) visiblePx.toFloat() / item.size else 0f
    }
    return FeedVisibilityWindow(visibleFeedIds = visibleIds, visibilityPercentages = ratios)
}

/** Returns the feed ID of the video item currently most visible in the viewport (more than 50% visible). */
@Suppress("ReturnCount", "MagicNumber", "NestedBlockDepth")
private fun findMostVisibleVideoFeedId(
    listInfo: LazyListLayoutInfo,
    localFeeds: List<Feed>,
    headerCount: Int,
    currentId: String?
): String? {
    // Returns null when nothing is laid out, which lets the caller clear the playing video.
    val visibleItems = listInfo.visibleItemsInfo
    if (visibleItems.isEmpty()) return null
    // Offsets below are made relative to viewportStartOffset, so visibility is the item's overlap
    // with 0..viewportH.
    val viewportH = listInfo.viewportEndOffset - listInfo.viewportStartOffset
    var bestId: String? = null
    var bestRatio = 0f
    var currentRatio = 0f
    for (item in visibleItems) {
        val adj = item.index - headerCount
        if (adj !in localFeeds.indices) continue
        val feed = localFeeds[adj]
        // Only feeds with at least one media entry of type "video" compete; feeds with null media
        // are skipped.
        if (feed.media?.any { it.type == "video" } != true) continue
        val top = item.offset - listInfo.viewportStartOffset
        val bottom = top + item.size
        val visible = max(0, min(viewportH, bottom) - max(0, top))
        val ratio = if (item.size > 0) visible.toFloat() / item.size else 0f
        // The current video's ratio is recorded even at 0.5 or below. If it is not laid out at
        // all, its ratio stays 0.
        if (feed.id == currentId) currentRatio = ratio
        // A strict comparison means ties keep the earlier, higher item. Examples: with the current
        // video at 0.35 and another at 0.9, the current video is kept because 0.35 ≥ 0.3. With the
        // current video at 0.2 and another at 0.6, the other wins. If no video tops 0.5 and the
        // current one is below 0.3, the result is null.
        if (ratio > bestRatio && ratio > 0.5f) {
            bestRatio = ratio
            bestId = feed.id
        }
    }
    // Keep current unless it's less than 30% visible
    return if (currentId != null && currentRatio >= 0.3f) currentId else bestId
}
