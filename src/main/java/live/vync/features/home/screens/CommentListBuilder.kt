/*
 * Builds the lazy list for a comment thread, with the parent comment first as its own item and
 * then one section chosen by the current comments state. The idle and error states each add a
 * single item. A successful load adds either an empty placeholder or one keyed row per flattened
 * comment and reply. The many shared states are passed through unchanged to the item and row
 * renderers.
 */
package live.vync.features.home.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.features.home.models.Comment
import live.social.features.home.models.flattenCommentRows
import live.vync.features.home.viewmodel.CommentsError
import live.vync.features.home.viewmodel.CommentsIdle
import live.vync.features.home.viewmodel.CommentsState
import live.vync.features.home.viewmodel.CommentsSuccess
import live.vync.features.home.viewmodel.FeedViewViewModel
import androidx.navigation.NavController

class CommentListBuilder(
    private val comment: Comment,
    private val viewModel: FeedViewViewModel,
    private val threadId: String,
    private val navigator: NavController,
    private val context: Context,
    private val feedId: String,
    private val likesState: State<*>,
    private val sheetState: MutableState<*>,
    private val overlayState: MutableState<*>,
    private val repliesState: MutableState<*>,
    private val replyCount: MutableIntState,
    private val expandedState: MutableState<*>,
    private val commentsState: State<CommentsState>,
    private val repliesMap: State<Map<String, List<Comment>>>,
    private val menuState: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The parent comment is always the first item, whatever the comments state.
        scope.item {
            renderCommentItem(comment, viewModel, threadId, navigator, context, feedId, likesState, sheetState, overlayState, repliesState, replyCount, expandedState, this)
        }
        // Any value other than these three states adds nothing after the parent item.
        when (val value = commentsState.value) {
            is CommentsIdle -> scope.item(content = ThreadScreenComposables.idleItem)
            is CommentsError -> scope.item { renderCommentsError(value) }
            is CommentsSuccess -> {
                val comments = value.comments
                if (comments.isEmpty()) scope.item(content = ThreadScreenComposables.emptyItem)
                else {
                    // Top-level comments followed by their expanded replies, one row each
                    val rows = flattenCommentRows(comments, repliesMap.value)
                    // Row keys must be unique within the list, since lazy lists reject duplicate
                    // keys. Keys also let rows keep their state when expanded replies shift
                    // positions.
                    scope.items(rows, key = { it.key }) { row ->
                        renderCommentRow(row, comment, viewModel, threadId, navigator, context, likesState, repliesMap, sheetState, menuState, overlayState, repliesState, replyCount, expandedState)
                    }
                }
            }
        }
    }
}
