/*
 * Shows a profile's posts in Compose according to a ProfileState: a spinner while idle, the error
 * message on failure, an empty-state illustration when a success carries no posts, and otherwise a
 * pull-to-refresh lazy list of FeedCards with a scroll-to-top button. One LazyListState drives
 * several things: the button's visibility, a callback that fires when the end is reached, the
 * saved first visible index and per-post view tracking. The list's window bounds and the reported
 * scroll fraction together drive video autoplay. profileFeedItems builds the rows and routes each
 * FeedCard callback into one of the list's parameters.
 */
@file:JvmName("ProfileFeedListKt")

package live.vync.features.profile.components

import reporting.ErrorReporter
import timber.log.Timber

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.CompositionLocalProvider
import app.video.autoplay.LocalVideoAutoplayScope
import app.video.autoplay.rememberVideoAutoplayScope
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.social.features.home.models.FeedActivityTarget
import live.vync.features.home.components.FeedCard
import live.vync.features.home.components.FeedListEntryPoint
import live.vync.core.utils.LinkUtils
import live.vync.features.profile.viewmodel.FeedsError
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.IdleState
import live.vync.features.profile.viewmodel.ProfileState
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Height of the collapsed header. The status-bar inset is added to it to form basePx, the viewport
 * top once the header has collapsed. For example, a 24dp status bar at density 2 gives 48px, plus
 * 112px from this, so basePx is 160px.
 */
val HeaderOffset = 56.dp

/**
 * Most callbacks pass straight through to profileFeedItems. onHeaderClick runs when the user pulls
 * to refresh, and onFollowClick runs when a success list can no longer scroll forward. visible
 * only reaches rememberVideoAutoplayScope.
 */
@Composable
fun ProfileFeedList(
    state: ProfileState, 
    username: String? = null, 
    subtitle: String? = null, 
    onFollowClick: () -> Unit = {}, 
    onHeaderClick: () -> Unit = {}, 
    onMediaClick: (media: String?) -> Unit = {}, 
    onCommentClick: (feedId: String) -> Unit = {}, 
    onShareClick: (feedId: String) -> Unit = {}, 
    onSaveClick: (feedId: String?) -> Unit = {},
    onScrollFraction: (Float) -> Unit = {},
    onRefreshing: ((isPullClick: Boolean) -> Unit)? = null,
    onPostsClick: () -> Unit = {},
    onFollowersClick: () -> Unit = {},
    onFollowingClick: () -> Unit = {},
    onLoadMore: ((feedIds: List<String>, lastIndex: Int) -> Unit)? = null, 
    onEditClick: ((postId: String) -> Unit)? = null,
    onDialogClick: ((postId: String, hasHashtags: Boolean, imagePath: String) -> Unit)? = null,
    onSubmit: ((postId: String?, link: String?) -> Unit)? = null,
    onTargetClick: ((target: FeedActivityTarget?) -> Unit)? = null,
    onBack: ((communityId: String?) -> Unit)? = null,
    onRetry: ((feedId: String?, userProfile: String?, actionSessionId: String?) -> Unit)? = null,
    onPlay: ((postId: String?) -> Unit)? = null,
    onTag: ((hashtag: String?, from: String?) -> Unit)? = null,
    emptyTitle: String? = null,
    visible: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
) {
    // Centralized autoplay scope for the whole list; pass as composition local
    val videoAutoplayScope = rememberVideoAutoplayScope(visible)
    // Used to turn dp values into pixels for the paddings and basePx, which key the autoplay
    // effect below.
    val density = LocalDensity.current
    val headerOffset = HeaderOffset

    // Remembered before the when, so the scroll position and the effects keyed on it outlive
    // changes of state between idle, error and success.
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // Scoped to this composition and used only by the scroll-to-top click, so a running scroll
    // animation is cancelled when the list leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // One instance is shared by PullToRefreshBox and its indicator so both follow the same pull
    // distance.
    val pullToRefreshState = rememberPullToRefreshState()

    // Looks up the tracker through a Hilt entry point on the application context, once per context
    // rather than on every recomposition.
    val feedViewTracker =
        remember(context) {
            EntryPointAccessors
                .fromApplication(
                    context.applicationContext,
                    FeedListEntryPoint::class.java,
                ).feedViewTracker()
        }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every index
    // change. At index 0 the button hides even when item 0 is partly scrolled away; from index 1
    // on it shows.
    val showScrollToTop by remember(listState) {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    // Kept as snapshot state so the autoplay flow below re-emits whenever the reported offset
    // changes.
    var scrollFraction by remember { mutableFloatStateOf(0f) }

    // Each offset TrackTrueScrollOffset reports is stored locally first, for the autoplay flow,
    // and then handed to the caller. onRefreshing is passed through unchanged.
    TrackTrueScrollOffset(
        listState,
        { offset ->
            scrollFraction = offset
            onScrollFraction(offset)
        },
        onRefreshing,
    )

    // Written by the LazyColumn's onGloballyPositioned and null until the success list is first
    // laid out. It keeps its last value after the list leaves composition, which is why readers
    // check isAttached.
    var listCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Pixel values of the content padding. These and basePx key the autoplay effect, so a padding
    // change restarts it with a fresh collector.
    val paddingTop = density.run {
        contentPadding.calculateTopPadding().toPx()
    }
    val paddingBottom = density.run {
        contentPadding.calculateBottomPadding().toPx()
    }
    // Pixel top of the viewport with the header collapsed: status-bar height plus HeaderOffset.
    val basePx = WindowInsets.statusBars.getTop(density).toFloat() + density.run { headerOffset.toPx() }

    // Update autoplay as user scrolls
    LaunchedEffect(videoAutoplayScope, paddingTop, paddingBottom, basePx) {
        // The pair includes scrollFraction so that scrolling, which may leave the list's
        // coordinates unchanged, still emits: the viewport's top moves from below the expanded
        // header (paddingTop) up to the collapsed one (basePx) as the list scrolls.
        snapshotFlow {
            // Detached coordinates from an earlier layout become null here instead of being
            // measured. The pair is then handed with the four effect keys to
            // EditFieldRectCollector.
            listCoordinates?.takeIf { it.isAttached }?.boundsInWindow() to scrollFraction
        }.collect(EditFieldRectCollector(basePx, paddingTop, paddingBottom, videoAutoplayScope))
    }

    // The two long-lived effects below are keyed only on listState. Reading state and the callback
    // through rememberUpdatedState lets them see the latest values without restarting.
    val currentState by rememberUpdatedState(state)
    val currentOnFollowClick by rememberUpdatedState(onFollowClick)

    LaunchedEffect(listState) {
        // snapshotFlow emits only when the boolean changes, so the callback fires once per arrival
        // at the end, not on every frame. It also fires when a success arrives whose rows all fit
        // on screen. With empty feeds no list is composed, the state cannot scroll forward, and
        // the callback fires as well.
        snapshotFlow { !listState.canScrollForward && currentState is FeedsSuccess }
            .collect { atEndInSuccess ->
                if (atEndInSuccess) {
                    currentOnFollowClick()
                }
            }
    }

    // Restarts for each new state value, compared by equality, and branches on the same three
    // subtypes as the UI below.
    LaunchedEffect(state) {
        when (state) {
            is IdleState -> {
                Timber.tag("ProfileFeedList")
                ErrorReporter.d()
            }
            is FeedsError -> {
                Timber.tag("ProfileFeedList")
                ErrorReporter.w()
            }
            is FeedsSuccess -> {
                Timber.tag("ProfileFeedList")
                ErrorReporter.d()
            }
        }
    }

    // Idle and error share the same padded, centered Box built on the caller's modifier, so the
    // spinner or message sits between the top and bottom padding.
    when (state) {
        is IdleState -> {
            Box(
                modifier = modifier.fillMaxSize().padding(
                    top = contentPadding.calculateTopPadding(),
                    bottom = contentPadding.calculateBottomPadding(),
                ),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        }

        is FeedsError -> {
            Box(
                modifier = modifier.fillMaxSize().padding(
                    top = contentPadding.calculateTopPadding(),
                    bottom = contentPadding.calculateBottomPadding(),
                ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = state.message,
                    color = AppColors.Primary,
                    style = AppTypography.current().bodyMedium,
                )
            }
        }

        is FeedsSuccess -> {
            // Unlike the effect above, these calls run on every recomposition of the success
            // branch.
            Timber.tag("ProfileFeedList")
            ErrorReporter.d()
            val feeds = state.feeds
            // An empty success shows only the centered empty state with 32dp sides. There is no
            // PullToRefreshBox here, so pulling to refresh and the list-only effects below are
            // absent. Null username or subtitle fall back to string resources.
            if (feeds.isEmpty()) {
                Timber.tag("ProfileFeedList")
                ErrorReporter.d()
                CenteredInBand(
                    modifier,
                    contentPadding,
                    32.dp,
                ) {
                    EmptyStateContent(
                        title = username,
                        description = subtitle,
                    )
                }
            } else {
                // rememberSaveable keeps the value across configuration changes and saved-state
                // restoration. It is written only while the latest state is a success.
                var lastVisibleIndex by rememberSaveable { mutableStateOf(0) }

                // Started when the non-empty list enters composition and cancelled when it leaves.
                // Each change of the first visible index is copied into lastVisibleIndex.
                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex }
                        .collect { index ->
                            if (currentState is FeedsSuccess) {
                                lastVisibleIndex = index
                            }
                        }
                }

                // Ends view tracking for items that leave the screen, and for all of them when the list goes away
                LaunchedEffect(listState) {
                    // The set of ids whose tracking has been started. It is the baseline each new
                    // set is diffed against.
                    var visibleIds: Set<String> = emptySet()
                    try {
                        // Each emission is diffed against the previous set. For example, going
                        // from {a, b} to {b, c} stops a and starts c, leaving b running.
                        snapshotFlow {
                            if (currentState is FeedsSuccess) {
                                // Only items whose key is a String, other than the loading row,
                                // take part in view tracking; other items are skipped. Outside
                                // Success the set becomes empty, so every tracked item is stopped.
                                listState.layoutInfo.visibleItemsInfo.mapNotNull { (it.key as? String)?.takeIf { key -> key != "loading_more" } }.toSet()
                            } else {
                                emptySet<String>()
                            }
                        }.distinctUntilChanged()
                            .collect { ids ->
                                (visibleIds - ids).forEach { feedViewTracker.stopTracking(it) }
                                (ids - visibleIds).forEach { feedViewTracker.startTracking(it) }
                                // Updated only after both passes, so the next diff starts from the
                                // ids actually being tracked.
                                visibleIds = ids
                            }
                    } finally {
                        // Runs when the effect is cancelled, because the branch left composition
                        // or listState changed. Any id still started gets its matching stop.
                        visibleIds.forEach { feedViewTracker.stopTracking(it) }
                    }
                }

                // isRefreshing comes from the state, so the indicator stays until a state with it
                // cleared arrives. The indicator is padded by the top content padding so it
                // appears below that band instead of at the box's top edge.
                PullToRefreshBox(
                    isRefreshing = state.isRefreshing,
                    onRefresh = onHeaderClick,
                    modifier = modifier.fillMaxSize(),
                    state = pullToRefreshState,
                    indicator = {
                        PullToRefreshDefaults.Indicator(
                            state = pullToRefreshState,
                            isRefreshing = state.isRefreshing,
                            modifier =
                                Modifier
                                    .align(Alignment.TopCenter)
                                    .padding(top = contentPadding.calculateTopPadding()),
                        )
                    },
                ) {
                    // Every descendant that reads LocalVideoAutoplayScope receives the single
                    // scope created at the top, tied to visible.
                    CompositionLocalProvider(LocalVideoAutoplayScope provides videoAutoplayScope) {
                        // contentPadding is applied inside the list, so rows scroll through the
                        // padded areas. onGloballyPositioned refreshes listCoordinates after each
                        // layout, which feeds the autoplay flow.
                        LazyColumn(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .onGloballyPositioned { coords ->
                                        listCoordinates = coords
                                    },
                            state = listState,
                            contentPadding = contentPadding,
                            verticalArrangement = Arrangement.spacedBy(0.dp),
                        ) {
                            // state is the success value smart-cast in this composition;
                            // currentState is the latest value and may already be another subtype.
                            profileFeedItems(
                                state = state,
                                currentState = currentState,
                                emptyTitle = emptyTitle,
                                onCommentClick = onCommentClick,
                                onSubmit = onSubmit,
                                onTag = onTag,
                                onEditClick = onEditClick,
                                onTargetClick = onTargetClick,
                                onLoadMore = onLoadMore,
                                onPlay = onPlay,
                                onRetry = onRetry,
                                onMediaClick = onMediaClick,
                                onShareClick = onShareClick,
                                onSaveClick = onSaveClick,
                                onDialogClick = onDialogClick,
                                onBack = onBack,
                            )
                        }
                    }

                    // Scroll to top FAB
                    AnimatedVisibility(
                        visible = showScrollToTop,
                        modifier =
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 16.dp, bottom = 16.dp + contentPadding.calculateBottomPadding()),
                        enter = fadeIn() + scaleIn(),
                        exit = fadeOut() + scaleOut(),
                    ) {
                        // A 48dp circular button kept above the bottom content padding. Background
                        // and clickable follow the clip, so both the fill and the click ripple
                        // stay inside the circle.
                        Box(
                            modifier =
                                Modifier
                                    .size(48.dp)
                                    .shadow(4.dp, CircleShape)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.surface)
                                    .clickable {
                                        // Animates to the first item. Once item 0 is first visible
                                        // again, showScrollToTop turns false and the button fades
                                        // out.
                                        coroutineScope.launch { listState.animateScrollToItem(0) }
                                    },
                            contentAlignment = Alignment.Center,
                        ) {
                            // Tinted onSurface so the arrow contrasts with the surface-coloured
                            // circle.
                            Image(
                                painter = painterResource(id = R.drawable.ic_arrow_up),
                                contentDescription = "Scroll to top",
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Centers [content] in the band between the top and bottom content padding, with [horizontal]
 * padding at the sides.
 */
@Composable
private fun CenteredInBand(modifier: Modifier, contentPadding: PaddingValues, horizontal: Dp, content: @Composable () -> Unit) {
    // The caller's modifier is extended, so its size and other constraints still apply. horizontal
    // is used on both sides, and top and bottom come from the content padding.
    Box(
        modifier = modifier.fillMaxSize().padding(
            start = horizontal,
            top = contentPadding.calculateTopPadding(),
            end = horizontal,
            bottom = contentPadding.calculateBottomPadding(),
        ),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/**
 * Minimal empty-state content shown when the profile has no posts.
 */
@Composable
private fun EmptyStateContent(title: String?, description: String?) {
    // Has no modifier of its own; its placement comes entirely from the enclosing CenteredInBand.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
    ) {
        // Takes 60% of the width available after side padding. On a 360dp screen with 32dp sides
        // that is 0.6 × 296 = 177.6dp. The 8dp bottom padding plus the 12dp spacing leaves 20dp
        // above the title.
        Image(
            painter = painterResource(id = R.drawable.il_empty_posts),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(fraction = 0.6f)
        )
        // A null title falls back to the generic no-posts title resource.
        Text(
            text = title ?: stringResource(id = R.string.profile_no_posts_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.current().headlineSmall
        )
        // Centered so that a description spanning several lines stays centered under the title.
        Text(
            text = description ?: stringResource(id = R.string.profile_no_posts_description),
            color = AppColors.SlateGrey,
            textAlign = TextAlign.Center,
            style = AppTypography.current().bodyMedium
        )
    }
}

/**
 * The posts of a [FeedsSuccess] state, one [FeedCard] each keyed by the feed id (the key the view
 * tracking above reads), and a spinner row while more pages remain. The callbacks keep the slots
 * that [ProfileFeedList] declares, as its callers fill them: [emptyTitle] is the signed-in user's
 * id, [onCommentClick] opens an author, [onShareClick]/[onSaveClick] toggle the like and the save,
 * [onMediaClick] opens the post, [onPlay] its comments, [onLoadMore] the image viewer,
 * [onEditClick] the repost sheet, [onDialogClick] the post menu (id, own post, author name),
 * [onSubmit] the share sheet, [onTag] votes in its poll, [onRetry] reacts and [onBack] opens the
 * post's community.
 */
private fun LazyListScope.profileFeedItems(
    state: FeedsSuccess,
    currentState: ProfileState,
    emptyTitle: String?,
    onCommentClick: (String) -> Unit,
    onSubmit: ((String?, String?) -> Unit)?,
    onTag: ((String?, String?) -> Unit)?,
    onEditClick: ((String) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") onTargetClick: ((FeedActivityTarget?) -> Unit)?,
    onLoadMore: ((List<String>, Int) -> Unit)?,
    onPlay: ((String?) -> Unit)?,
    onRetry: ((String?, String?, String?) -> Unit)?,
    onMediaClick: (String?) -> Unit,
    onShareClick: (String) -> Unit,
    onSaveClick: (String?) -> Unit,
    onDialogClick: ((String, Boolean, String) -> Unit)?,
    onBack: ((String?) -> Unit)?,
) {
    // Rows are keyed by feed id, so ids must be unique within feeds; LazyColumn rejects a repeated
    // key. The same string key is what the view-tracking effect collects.
    items(state.feeds, key = { it.id }) { feed ->
        val context = LocalContext.current
        // May be null; the menu arguments below fall back for a missing author.
        val author = feed.user
        // onComment and onMore become null when onPlay or onDialogClick is null. The own-post flag
        // is true only when the author id is non-null and equals emptyTitle: author "u1" with
        // emptyTitle "u1" gives true, while both null gives false. The name falls back from
        // full_name to username to an empty string.
        FeedCard(
            feed = feed,
            isDetail = false,
            playingState = null,
            expanded = false,
            currentUserId = emptyTitle,
            onClick = { onMediaClick(feed.id) },
            onUserClick = onCommentClick,
            onHashtagClick = {},
            onLike = { onShareClick(feed.id) },
            onSave = { onSaveClick(feed.id) },
            onComment = onPlay?.let { comments -> { comments(feed.id) } },
            onShare = { id, text -> onSubmit?.invoke(id, text) },
            onVote = { _, optionId -> onTag?.invoke(feed.id, optionId) },
            onSendToChat = { id, text, _ -> onSubmit?.invoke(id, text) },
            onRepost = { id -> onEditClick?.invoke(id) },
            onMentionClick = {},
            onImageClick = { images, index -> onLoadMore?.invoke(images, index) },
            onVideoClick = { onMediaClick(feed.id) },
            onMore = onDialogClick?.let { menu ->
                { id: String -> menu(id, author?.id != null && author.id == emptyTitle, author?.full_name ?: author?.username ?: "") }
            },
            onReact = { id, reaction, extra -> onRetry?.invoke(id, reaction, extra) },
            onLinkClick = { url -> LinkUtils.openLink(context, url) },
            onEdit = null,
            onCommunityClick = { id -> onBack?.invoke(id) },
            onSpeculate = null,
            onQuote = null,
            compact = false,
            modifier = Modifier.fillMaxWidth(),
        )
    }
    // Prefers hasMore from the latest state. If that is no longer a success, for example an error
    // arriving while these rows still compose, the captured state's hasMore decides. The key
    // matches the one excluded from view tracking.
    if ((currentState as? FeedsSuccess ?: state).hasMore) {
        item(key = "loading_more", content = loadingItemLambda)
    }
}
