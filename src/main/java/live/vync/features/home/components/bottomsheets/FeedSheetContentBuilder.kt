/*
 * Adds the sections of a feed bottom sheet to a lazy list, one item per enabled section. The items
 * appear in the fixed order of the checks below, not in any order set by the case numbers passed
 * in. Each boolean flag or non-null value gates a section. The captured states, context and
 * callbacks are handed to the item content without change.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.o1
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.callbacks.d_2
import live.vync.core.utils.ShareMedia
import live.social.features.home.models.Feed

class FeedSheetContentBuilder(
    @JvmField val feed: Feed?,
    @JvmField val showDetails: Boolean,
    @JvmField val sharedFeed: Feed?,
    @JvmField val mediaDraft: ShareMedia?,
    @JvmField val showComments: Boolean,
    @JvmField val showPoll: Boolean,
    @JvmField val showPollResults: Boolean,
    @JvmField val showLinks: Boolean,
    @JvmField val showStats: Boolean,
    @JvmField val showActions: Boolean,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val selectedState: MutableState<*>,
    @JvmField val context: Context,
    @JvmField val uiState: State<*>,
    @JvmField val title: String?,
    @JvmField val onRetry: () -> Unit,
    @JvmField val selectedCommunityState: MutableState<*>,
    @JvmField val onCommunitySelected: (Any?) -> Unit,
) : (Any?) -> Unit {
     override fun invoke(receiver: Any?) {
        // The receiver must be a LazyListScope; anything else throws ClassCastException before any
        // item is added.
        val block = receiver as LazyListScope
        if (feed != null) {
            block.item { d_2(onDismiss, selectedState, 2) }
        }
        if (showDetails) {
            block.item { o1(10, feed, context, uiState, title) }
        }
        if (sharedFeed != null) {
            block.item { d_2(onRetry, selectedCommunityState, 3) }
        }
        // A media draft adds a DismissAction item just above the comments section, but only while
        // comments are shown.
        if (mediaDraft != null && showComments) {
            block.item { DismissAction(0, selectedCommunityState, onCommunitySelected) }
        }
        if (showComments) {
            block.item { o1(11, sharedFeed, mediaDraft, context, uiState) }
        }
        // With a media draft, the poll becomes DismissAction case 2, preceded by case 1 when
        // results are shown. For example, a draft with showPoll true and showPollResults false
        // adds only case 2. Without a draft, the poll uses j_2 instead.
        if (mediaDraft != null && showPoll) {
            if (showPollResults) {
                block.item { DismissAction(1, selectedCommunityState, onCommunitySelected) }
            }
            block.item { DismissAction(2, selectedCommunityState, onCommunitySelected) }
        } else if (showPoll) {
            block.item { j_2(14, context, uiState) }
        }
        // The last three sections share SearchFailure with case numbers 1, 2 and 0. The list order
        // is still links, stats, then actions.
        if (showLinks) {
            block.item { SearchFailure(1, context, uiState, title) }
        }
        if (showStats) {
            block.item { SearchFailure(2, context, uiState, title) }
        }
        if (showActions) {
            block.item { SearchFailure(0, context, uiState, title) }
        }
    }
}
