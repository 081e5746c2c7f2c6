/*
 * Renders one feed entry in a lazy list: it builds callbacks for that item, passes them to
 * FeedCard, and may add a clips rail after it. One instance holds the whole list and the shared
 * handlers, and invoke is called for each index; the item scope it receives is not used. Every
 * callback is wrapped in remember keyed on the feed id, so recomposition reuses the same lambdas
 * until that key changes. Like, save, hide, visibility and translation actions go through the view
 * model, and several also notify the optional view tracker.
 */
package live.vync.features.home.components

import android.os.Trace
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import live.social.features.home.models.Feed
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.viewmodel.FeedViewModel

/**
 * Composes the feed content for a single item in the Feed tab.
 */
internal class FeedItemContent(
    private val items: List<Feed>,
    private val feedType: String,
    private val showClipsRail: Boolean,
    private val onClipClick: (String) -> Unit,
    private val onLikeClick: (String) -> Unit,
    private val viewModel: FeedViewModel,
    private val onLikeToggle: (Feed) -> Unit,
    private val viewTracker: FeedViewTracker?,
    private val onSaveToggle: (Feed) -> Unit,
    private val onCommentClick: (Feed) -> Unit,
    private val onShareClick: ((Feed) -> Unit)?,
    private val onMoreClick: (String) -> Unit,
    private val onDismissClick: ((String) -> Unit)?,
    private val onProfileClick: (String) -> Unit,
    private val onPageEvent: (eventType: String, feedId: String) -> Unit,
    private val onFeedEvent: (event: String, feedId: String, userHandle: String) -> Unit,
    private val onCardEvent: (Feed) -> Unit,
    private val onHideClick: (Feed) -> Unit,
    private val expandedState: MutableState<String?>,
    private val menuOpenState: MutableState<Boolean>,
    private val onHiddenFeed: (feedId: String, feedType: String) -> Unit,
    private val onTitleClick: (Feed) -> Unit,
    private val isLoading: Boolean,
    private val valueState: State<String>,
) {
    @Composable
    operator fun invoke(scopeReceiver: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items, so callers must pass a
        // valid list index.
        val feed = items[index]
        // Opened before the try so the matching finally closes this section even when composition
        // throws.
        Trace.beginSection("Item.total")
        try {
            val feedId = feed.id
            val onLike = remember(feedId) { { onLikeClick(feedId) } }
            // Also keyed on hasLiked, so the captured feed and the new value are rebuilt after
            // each like change; with feedId alone the toggle would keep sending the first value.
            val onLikeToggleAction = remember(feedId, feed.hasLiked) { {
                onLikeToggle(feed)
                // Sends the inverted flag, and a null hasLiked counts as not liked, so null or
                // false becomes true.
                viewModel.updateLikeStatus(feedId, feed.hasLiked != true, feedType)
                viewTracker?.markFeedLiked(feedId)
            } }
            val onSaveToggleAction = remember(feedId, feed.isSaved) { {
                onSaveToggle(feed)
                // A null isSaved is treated as unsaved, so null or false asks the view model to
                // save.
                viewModel.updateSaveStatus(feedId, feed.isSaved != true, feedType)
                viewTracker?.markFeedSaved(feedId)
            } }
            // Feeds already on the hidden list get no hide action.
            val onHiddenFeedLong = remember(feedId, feedType) {
                // Keyed on feedType as well, so a change of tab recomputes whether FeedCard gets a
                // long-click hide lambda or null.
                if (feedType == "hidden_feeds") {
                    null
                } else {
                    { reason: String -> viewModel.hideFeed(feedId, feedType, reason) }
                }
            }
            // Adds this item's id, type and tracker to the visible fraction, visible flag and
            // elapsed milliseconds that FeedCard reports, then calls the view model.
            val viewTrackingHandler = remember(feedId) { { visibleFraction: Float, isVisible: Boolean, visibleMs: Long ->
                viewModel.trackFeedVisibility(feedId, feedType, viewTracker, visibleFraction, isVisible, visibleMs)
            } }
            val onComment = remember(feedId) { { item: Feed -> onCommentClick(item) } }
            // Stays null when no share handler was supplied, so FeedCard receives null rather than
            // a no-op lambda.
            val onShare = remember(feedId) { onShareClick?.let { share -> { item: Feed -> share(item) } } }
            val onMore = remember(feedId) { { onMoreClick(feedId) } }
            val onDismiss = remember(feedId) { onDismissClick?.let { dismiss -> { dismiss(feedId) } } }
            // The string FeedCard passes is ignored, and the profile handler always receives this
            // item's feed id.
            val onProfile = remember(feedId) { { _: String -> onProfileClick(feedId) } }
            val onPage = remember(feedId) { { eventType: String, targetId: String ->
                onPageEvent(eventType, targetId)
                // Marks the id named by the event, which need not be this item's id.
                viewTracker?.markFeedInteracted(targetId)
            } }
            val onLanguage = remember(feedId) { { targetId: String, translated: Boolean -> viewModel.updateTranslationState(targetId, translated) } }
            val onFeed = remember(feedId) { { event: String, fid: String, userHandle: String -> onFeedEvent(event, fid, userHandle) } }
            val onCard = remember(feedId) { { item: Feed -> onCardEvent(item) } }
            // The clip id from FeedCard is discarded, and the feed id is passed on instead.
            val onClip = remember(feedId) { { _: String -> onClipClick(feedId) } }
            val onHide = remember(feedId) { { item: Feed -> onHideClick(item) } }
            // All items write into the same expanded state, so only the most recently expanded
            // feed id is kept.
            val onExpand = remember(feedId) { { expandedState.value = feedId } }
            Trace.beginSection("FeedCard.total")
            try {
                FeedCard(
                    feed = feed,
                    isMenuOpen = menuOpenState,
                    refreshOnMute = true,
                    userLanguage = valueState.value,
                    onLike = onLike,
                    onComment = onComment,
                    onShare = onShare,
                    onLikeToggle = onLikeToggleAction,
                    onSaveToggle = onSaveToggleAction,
                    onDismiss = onDismiss,
                    onPageEvent = onPage,
                    onLanguage = onLanguage,
                    onFeed = onFeed,
                    onProfile = onProfile,
                    onCard = onCard,
                    onHiddenFeed = onHiddenFeed,
                    onClip = onClip,
                    onHiddenFeedLongClick = onHiddenFeedLong,
                    viewTrackingHandler = viewTrackingHandler,
                    onTitleClick = onTitleClick,
                    onHide = onHide,
                    onMore = onMore,
                    onExpand = onExpand,
                    isLoading = isLoading,
                    modifier = Modifier
                        .fillMaxWidth(),
                )
            } finally {
                // Closes FeedCard.total before the rail is composed, so the rail's time counts
                // only toward Item.total.
                Trace.endSection()
            }
            // The rail shows at most once, under the second item (index 1), and only when enabled,
            // so a list with one item never shows it.
            if (showClipsRail && index == 1) {
                HomeClipsRail(
                    onClipClick = onClipClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        } finally {
            Trace.endSection()
        }
    }
}
