/*
 * Renders one row of a lazy comment list. It looks up the row at an index, reads this comment's
 * entries from two state maps, and passes the comment to CommentItem along with a set of
 * callbacks. The callbacks are built from the class's shared view model, navigator, context and
 * mutable states, so every item in the list writes into the same overlay, menu, sheet, reply-count
 * and dialog state. Each callback is wrapped in remember, keyed on what it captures, so
 * recomposition reuses the same instance until one of those inputs changes.
 */
package live.vync.features.home.screens

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import live.vync.features.home.components.CommentItem
import live.vync.features.home.components.commentPlusAction
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentRow
import live.social.features.home.models.RepliesReveal
import live.social.features.home.models.profileUsername
import live.vync.features.home.viewmodel.FeedViewViewModel

import navigation.SettingsNavigator
import shared.ActionLambda
import app.translation.CommentTranslation
import util.ContextLambda

/** Content of one item of the comment list: renders the row at the given index. */
class CommentItemContent(
    val rows: List<CommentRow>,
    val comment: Comment,
    val viewModel: FeedViewViewModel,
    val feedId: String,
    val navigator: SettingsNavigator,
    val context: Context,
    val likesState: State<Map<String, CommentTranslation>>,
    val repliesState: State<Map<String, RepliesReveal>>,
    val overlayState: MutableState<Any>,
    val expandedState: MutableState<Any>,
    val menuState: MutableState<Any>,
    val sheetState: MutableState<Any>,
    val replyCount: MutableIntState,
    val dialogState: MutableState<Any>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index lies outside rows, so the caller must pass indices taken from this same
        // list's size.
        val row = rows[index]
        val com = row.comment
        // Null when the map has no entry for this comment's id, and it is handed to CommentItem
        // unchanged in that case.
        val liked = likesState.value[com.id]
        val content: String? = com.content
        // Gives no long-press handler when the text is null, empty or only whitespace.
        val onLongPress = if (content.isNullOrBlank()) null
        else {
            remember(viewModel, com, content) { CommentContentLambda(viewModel, com, content, 3) }
        }
        val nestingLevel = row.nestingLevel
        // Replies without an explicit target answer the post's author.
        val replyingTo = row.replyingTo ?: profileUsername(comment)
        val reveal = repliesState.value[com.id]
        // True only when the nesting level is below 3; for example, level 2 gives true and level 3
        // gives false.
        val isReply = row.nestingLevel < 3
        // In CommentLambda, kind 0 asks the view model to fetch replies, kind 1 raises the shown
        // count by three, and the like callback's kind 2 flips the current like.
        val onToggleReplies = remember(viewModel, com) { CommentLambda(viewModel, com, 0) }
        val onShowMore = remember(viewModel, com) { CommentLambda(viewModel, com, 1) }
        val onPlusClick = remember(com) { CommentOverlayLambda(com, overlayState, expandedState, 0) }
        val plusActionConfig = commentPlusAction(com, reveal, isReply, onToggleReplies, onShowMore, onPlusClick)
        val modifier = Modifier.fillMaxWidth()
        val onCommentClick = remember(com) { CommentOverlayLambda(com, overlayState, expandedState, 1) }
        val onLikeClick = remember(com, viewModel, feedId) { CommentLambda(2, feedId, com, viewModel) }
        val onNavigatorAction = remember(com, navigator) { ActionLambda(24, com, navigator) }
        val onContextAction = remember(context, com) { ActionLambda(25, context, com) }
        val onMenuClick = remember(com) { CommentStateLambda(com, menuState, 0) }
        // Keyed on nothing, so it is created once and kept for as long as this item stays in the
        // composition.
        val onStateUpdate = remember { StateUpdateLambda(sheetState, replyCount, dialogState) }
        val onContextClick = remember(context) { ContextLambda(context, 3) }
        val onNavigatorClick = remember(navigator) { NavigatorLambda(navigator, 1) }
        val onFeedAction = remember(navigator, feedId, com) { CommentContentLambda(navigator, feedId, com, 2) }
        // Arguments are positional, so their order must follow CommentItem's parameter list; the
        // literal nulls and false fill fixed slots.
        CommentItem(
            com,
            nestingLevel,
            onCommentClick,
            onLikeClick,
            onNavigatorAction,
            onContextAction,
            null,
            onMenuClick,
            onStateUpdate,
            onContextClick,
            null,
            onNavigatorClick,
            onFeedAction,
            false,
            modifier,
            replyingTo,
            plusActionConfig,
            liked,
            onLongPress,
        )
    }
}
