/*
 * Builds the feed detail list in a fixed order. The order is the feed item, a divider, the p_2
 * row, an optional skeleton and caption, one row per comment, an optional loading indicator or
 * footer, and a bottom spacer. Constructor flags decide which optional rows appear. The shared
 * state objects pass through to the row renderers, which read and change overlay, dialog, menu and
 * draft state.
 */
package live.vync.features.home.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.core.media.IndexedFunctionAdapter
import live.vync.features.cylara.gift.ScopeContentDispatcher
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor
import live.vync.features.home.components.bottomsheets.IndexedItemMapper
import live.social.features.home.models.Feed
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.video.bridge.PlayerHandoffBridge
import navigation.WalletNavigationHandle

internal class FeedLazyListContent(
    val showTopBanner: Boolean,
    val hasCaption: Boolean,
    val caption: String?,
    val items: List<CommentItem>,
    val showEndMarker: Boolean,
    val showLoadingFooter: Boolean,
    val feed: Feed,
    val navigationHandle: WalletNavigationHandle,
    val viewModel: FeedViewViewModel,
    val feedId: String,
    val playbackState: State<Boolean>,
    val player: SingleFeedPlayer,
    val handoffBridge: PlayerHandoffBridge,
    val context: Context,
    val pendingEdit: State<CommentItem?>,
    val overlayState: MutableState<FeedOverlay>,
    val dialogState: MutableState<FeedDialog>,
    val moreMenuState: MutableState<MoreOverlayFrame?>,
    val commentDraft: MutableState<String>,
    val likesState: State<List<LikeEntry>>,
    val followState: State<Boolean>,
    val editorActions: FeedEditorActions,
    val footerLabel: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // The receiver passed last is the item scope of this row.
            renderFeedItem(
                feed,
                navigationHandle,
                viewModel,
                feedId,
                playbackState,
                player,
                handoffBridge,
                context,
                pendingEdit,
                overlayState,
                dialogState,
                moreMenuState,
                commentDraft,
                this
            )
        }
        scope.item(content = FeedViewScreenSingletons.dividerAlt)
        scope.item(content = p_2(feed, 9))
        if (showTopBanner) {
            scope.item(content = FeedViewScreenSingletons.commentSkeletonListAlt)
        }
        // Both conditions are needed; a null caption adds no row even when hasCaption is true.
        if (hasCaption && caption != null) {
            scope.item(content = ScopeContentDispatcher(caption, 6))
        }
        // The row count comes from items.size when the list is built, and the key and content type
        // are looked up by index in the same list.
        scope.items(
            count = items.size,
            key = IndexedFunctionAdapter(23, IndexedItemMapper(14), items),
            contentType = IndexedItemAccessor(items, 10),
            itemContent = ReplyEditCallback(items, feed, viewModel, feedId, navigationHandle, context, likesState, followState, editorActions, overlayState, dialogState, moreMenuState, commentDraft)
        )
        if (showEndMarker) {
            scope.item(content = FeedViewScreenSingletons.loadingIndicator)
        }
        // At most one of the two rows appears: with showEndMarker true only the indicator shows;
        // with it false and showLoadingFooter true only the footer shows; with both false neither
        // does.
        if (showLoadingFooter && !showEndMarker) {
            scope.item(content = FeedListItemContent(2, viewModel, footerLabel))
        }
        // Added unconditionally, so the spacer is always the last row.
        scope.item(content = FeedViewScreenSingletons.bottomSpacer)
    }
}
