/*
 * Embeds a RecyclerView in Compose to show a communities feed with pull-to-refresh, a Compose
 * header, loading skeletons, a scroll-to-top button and video autoplay tracking. Feed states from
 * the view model's feedsFlow are collected as Compose state, and a LaunchedEffect turns them into
 * list submissions on FeedAdapter and placeholder visibility changes. A ConcatAdapter stacks the
 * header, the feed items and the placeholders. The scroll listener is created once inside the
 * AndroidView factory, so it reads the MutableState holders currentFeeds, latestAdapter and
 * latestVisible to see current values. reportVisibleVideos works out which items are on screen and
 * which video item should play, then passes both to FeedAdapter.setVisibleItems.
 */
package live.vync.features.communities.components

import android.content.Context
import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autoplay.VideoAutoplayScope
import autoplay.rememberVideoAutoplayScope
import dagger.hilt.android.EntryPointAccessors
import communities.adapter.FeedAdapter
import communities.adapter.FeedViewHolder
import live.social.R
import live.vync.core.components.VyncPullToRefreshIndicator
import live.vync.core.media.components.addDp
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTheme
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.social.features.home.models.FeedActivityTarget
import live.vync.features.home.viewmodel.ErrorState2
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.RefreshEvent

/**
 * Subtracted from the content's top padding to place the refresh indicator; for example, 80dp of
 * top padding puts the indicator at 48dp, and anything under 32dp clamps to 0dp.
 */
val pullIndicatorInset = 32.dp

@Composable
fun CommunitiesFeedRecyclerView(
    model: CommunitiesViewModel = hiltViewModel(),
    communityId: String? = null,
    isVisible: Boolean = true,
    onCommunityClick: (String) -> Unit = {},
    onLeaveClick: ((String) -> Unit)? = null,
    onFollowClick: (String) -> Unit = {},
    onSaveClick: (String) -> Unit = {},
    onLikeClick: (String, Boolean, String) -> Unit = { _, _, _ -> },
    onShareClick: (String, String) -> Unit = { _, _ -> },
    onProfileClick: (FeedActivityTarget) -> Unit = {},
    onDeleteClick: ((String, String) -> Unit)? = null,
    onMenuClick: ((String) -> Unit)? = null,
    onVideoStateChanged: ((List<String>, Int) -> Unit)? = null,
    itemContent: @Composable () -> Unit = {},
    values: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The tracker comes from a Hilt entry point on the application context and is remembered per
    // context, so recompositions reuse the same instance.
    val feedViewTracker = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, CommunitySingletonEntryPoint::class.java)
            .feedViewTracker()
    }

    val activeFeeds = model.feedsFlow.collectAsState().value
    // Reassigned on every recomposition so the scroll listener, which is built only once, reads
    // the newest feed state rather than the one present when the view was created.
    val currentFeeds = remember { mutableStateOf(activeFeeds) }
    currentFeeds.value = activeFeeds

    val videoScope = rememberVideoAutoplayScope(isVisible)

    // Recreated only when the tracker, communityId or videoScope change, so the callbacks are the
    // ones captured at that moment. A null onVideoStateChanged becomes a no-op, and a null
    // onLeaveClick falls back to onCommunityClick.
    val adapter = remember(feedViewTracker, communityId, videoScope) {
        FeedAdapter(
            feedViewTracker,
            videoScope,
            communityId,
            onCommunityClick,
            onFollowClick,
            model::likeFeed,
            model::unlikeFeed,
            onVideoStateChanged ?: { _, _ -> },
            onSaveClick,
            onLikeClick,
            onShareClick,
            onProfileClick,
            onLeaveClick ?: onCommunityClick,
            onDeleteClick,
            onMenuClick,
        )
    }

    val headerAdapter = remember { HeaderAdapter().apply { content = itemContent } }

    // Placeholder skeletons shown while loading with no items yet
    val placeholderAdapter = remember { CommunityComposeAdapter() }
    // Header, feed items, then placeholder skeletons
    val concatAdapter = remember(headerAdapter, adapter, placeholderAdapter) {
        // The header must come first: reportVisibleVideos assumes concat position 0 is the header
        // and subtracts one to reach feed indices.
        ConcatAdapter(
            headerAdapter,
            adapter,
            placeholderAdapter
        )
    }

    // Swaps in new header content and rebinds position 0, because the remembered header adapter
    // keeps the content it was first given.
    LaunchedEffect(itemContent) {
        headerAdapter.content = itemContent
        headerAdapter.notifyItemChanged(0)
    }

    // FeedLoaded hides the skeletons and submits the list. RefreshEvent shows skeletons only when
    // there are no items yet, so an existing list stays on screen. An error hides the skeletons.
    LaunchedEffect(activeFeeds) {
        when (val state = activeFeeds) {
            is FeedLoaded -> {
                placeholderAdapter.setVisible(false)
                adapter.submitList(state.feeds)
            }
            is RefreshEvent -> {
                if (adapter.currentList.isEmpty()) placeholderAdapter.setVisible(true)
                else placeholderAdapter.setVisible(false)
            }
            is ErrorState2 -> placeholderAdapter.setVisible(false)
        }
    }

    val density = LocalDensity.current
    // Converted to pixels because RecyclerView.setPadding takes pixel values.
    val contentTopPaddingPx = with(density) { values.calculateTopPadding().roundToPx() }
    val contentBottomPaddingPx = with(density) { values.calculateBottomPadding().roundToPx() }

    val showScrollToTop = remember { mutableStateOf(false) }
    val recyclerViewRef = remember { mutableStateOf<RecyclerView?>(null) }
    // Both holders are refreshed on every recomposition so the listener and the visibility effect
    // act on the current adapter and visibility.
    val latestAdapter = remember { mutableStateOf(adapter) }
    latestAdapter.value = adapter
    val latestVisible = remember { mutableStateOf(isVisible) }
    latestVisible.value = isVisible

    // When hidden, clears the visible items and the playing item so no video keeps playing. When
    // shown again, recomputes them from the current scroll position, provided the RecyclerView
    // exists.
    LaunchedEffect(isVisible) {
        val latest = latestAdapter.value
        if (!isVisible) {
            latest.setVisibleItems(emptySet(), null)
        } else {
            val rv = recyclerViewRef.value
            rv?.let { reportVisibleVideos(recyclerView = it, adapter = latest, isCurrentlyVisible = true) }
        }
    }
    // The factory runs only when the view is created, so a recreated ConcatAdapter has to be
    // attached to the existing RecyclerView here. Before the view exists the reference is null and
    // the factory attaches the adapter itself.
    LaunchedEffect(concatAdapter) {
        val rv = recyclerViewRef.value
        if (rv != null) {
            if (rv.adapter != concatAdapter) {
                rv.adapter = concatAdapter
            }
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // FeedLoaded follows its own isRefreshing flag, and RefreshEvent shows the spinner only
        // over existing items. The result is forced off while skeletons are showing, so the
        // skeletons and the spinner never appear together.
        val displayRefresh = when (activeFeeds) {
            is FeedLoaded -> activeFeeds.isRefreshing
            is RefreshEvent -> adapter.currentList.isNotEmpty()
            else -> false
        } && !placeholderAdapter.isShowing

        val state = rememberPullToRefreshState()

        PullToRefreshBox(
            isRefreshing = displayRefresh,
            onRefresh = model::refresh,
            modifier = Modifier.fillMaxSize(),
            state = state,
            indicator = { pullToRefreshIndicator(state, displayRefresh, values, this) },
            content = {
                recyclerViewBox(
                    adapter = concatAdapter,
                    contentTopPaddingPx = contentTopPaddingPx,
                    contentBottomPaddingPx = contentBottomPaddingPx,
                    model = model,
                    videoScope = videoScope,
                    onRecyclerViewRef = recyclerViewRef,
                    currentFeeds = currentFeeds,
                    showScrollToTop = showScrollToTop,
                    latestAdapter = latestAdapter,
                    latestVisible = latestVisible,
                )
            }
        )

        // The error message only replaces an empty list; a list that already has items stays
        // visible on error.
        if (activeFeeds is ErrorState2 && adapter.currentList.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = activeFeeds.message,
                    style = AppTheme.typography.bodyMedium,
                    color = AppColors.SecondaryText
                )
            }
        }

        // Shown whenever the list is scrolled away from the top. Its bottom offset is 16dp plus
        // the bottom content padding, which keeps it clear of whatever that padding reserves.
        AnimatedVisibility(
            visible = showScrollToTop.value,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = addDp(16.dp, values.calculateBottomPadding())),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            scrollToTopButton(onRecyclerViewRef = recyclerViewRef)
        }
    }
}

@Composable
private fun pullToRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    values: PaddingValues,
    scope: BoxScope,
) {
    // Alignment needs the PullToRefreshBox's BoxScope, which is why the scope is passed in
    // explicitly.
    VyncPullToRefreshIndicator(
        state = state,
        isRefreshing = isRefreshing,
        modifier = with(scope) { Modifier.align(Alignment.TopCenter) }
            .padding(top = maxOf(values.calculateTopPadding() - pullIndicatorInset, 0.dp))
    )
}

@Composable
private fun recyclerViewBox(
    adapter: ConcatAdapter,
    contentTopPaddingPx: Int,
    contentBottomPaddingPx: Int,
    model: CommunitiesViewModel,
    videoScope: VideoAutoplayScope,
    onRecyclerViewRef: MutableState<RecyclerView?>,
    currentFeeds: MutableState<FeedState>,
    showScrollToTop: MutableState<Boolean>,
    latestAdapter: MutableState<FeedAdapter>,
    latestVisible: MutableState<Boolean>,
) {
    // AndroidView calls the factory only when it creates the view, so later changes to these keys
    // do not rebuild the RecyclerView. Padding and adapter changes are applied through the update
    // block and the LaunchedEffect instead.
    val factory = remember(adapter, contentTopPaddingPx, contentBottomPaddingPx, model) {
        { ctx: Context ->
            RecyclerView(ctx).apply {
                layoutManager = LinearLayoutManager(ctx)
                // With clipToPadding off, items can scroll through the padded area while the first
                // item still rests below the top padding.
                clipToPadding = false
                setPadding(0, contentTopPaddingPx, 0, contentBottomPaddingPx)
                this.adapter = adapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(-1) is true whenever the list is not at the top,
                        // which drives the scroll-to-top button.
                        showScrollToTop.value = recyclerView.canScrollVertically(-1)
                        // Runs on every scroll callback that reaches the end, so loadMore can be
                        // requested on several consecutive events. It is only requested while the
                        // state is FeedLoaded.
                        if (!recyclerView.canScrollVertically(1) && currentFeeds.value is FeedLoaded) {
                            model.loadMore()
                        }
                        // Reads the holders, not captured values, because this listener outlives
                        // recompositions.
                        reportVisibleVideos(recyclerView, latestAdapter.value, latestVisible.value)
                    }
                })
                // Published so the visibility effect, the adapter swap and the scroll-to-top
                // button can reach the view.
                onRecyclerViewRef.value = this
            }
        }
    }
    AndroidView(
        factory = factory,
        update = { it.setPadding(0, contentTopPaddingPx, 0, contentBottomPaddingPx) },
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coords ->
                videoScope.updateBounds(coords, contentTopPaddingPx, contentBottomPaddingPx)
            },
    )
}

@Composable
private fun scrollToTopButton(
    onRecyclerViewRef: MutableState<RecyclerView?>,
) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .shadow(elevation = 4.dp, shape = CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface)
            .clickable {
                // Scrolls to concat position 0, the header. Does nothing before the view has been
                // created.
                onRecyclerViewRef.value?.smoothScrollToPosition(0)
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_up),
            contentDescription = "Scroll to top",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
    }
}

/**
 * Reports every visible feed index, plus the video item that is at least half visible and shows
 * the largest fraction of its height; ties go to the earlier item.
 */
private fun reportVisibleVideos(recyclerView: RecyclerView, adapter: FeedAdapter, isCurrentlyVisible: Boolean) {
    // Returns without reporting if the layout manager is not linear.
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

    // NO_POSITION comes back when nothing is laid out, such as an empty list; nothing is reported
    // then.
    if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
        return
    }

    val visibleIndices = mutableSetOf<Int>()
    var mostVisibleCandidate: Int? = null
    var maxVisibilityRatio = 0f

    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
        // Header and placeholder holders are skipped, so only feed rows count.
        if (viewHolder is FeedViewHolder) {
            // Position 0 belongs to the header adapter
            val itemIndex = i - 1
            if (itemIndex >= 0 && itemIndex < adapter.currentList.size) {
                visibleIndices.add(itemIndex)

                val hasVideo = adapter.currentList[itemIndex].media?.any { it.type == "video" } == true
                if (hasVideo) {
                    val rect = Rect()
                    var visibilityRatio = 0f
                    val itemView = viewHolder.itemView

                    // getGlobalVisibleRect returns false when the view is fully off screen,
                    // leaving the ratio at 0; the zero-height check prevents division by zero.
                    if (itemView.getGlobalVisibleRect(rect) && itemView.height != 0) {
                        val visibleHeight = rect.height().toFloat()
                        val totalHeight = itemView.height.toFloat()
                        visibilityRatio = visibleHeight / totalHeight
                    }

                    // For example, a 400px item with 300px visible gives 0.75 and qualifies, while
                    // 180px visible gives 0.45 and is ignored.
                    if (visibilityRatio > maxVisibilityRatio && visibilityRatio >= 0.5f) {
                        maxVisibilityRatio = visibilityRatio
                        mostVisibleCandidate = itemIndex
                    }
                }
            }
        }
    }

    // A hidden feed reports no visible items and no playing item, whatever is laid out.
    val (finalVisibleItems, finalPlayingPosition) = if (isCurrentlyVisible) {
        visibleIndices to mostVisibleCandidate
    } else {
        emptySet<Int>() to null
    }

    adapter.setVisibleItems(finalVisibleItems, finalPlayingPosition)
}
