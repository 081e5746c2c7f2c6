/*
 * Renders one top-level comment of a lazy list, together with its replies, from shared screen
 * state. The enclosing screen builds one CommentListItem with all shared state, and each list item
 * then calls invoke with its index. invoke reads comments[i], looks up that comment's reply reveal
 * in repliesState and its translation in likesState, and builds remembered callbacks. It passes
 * all of these to ShortsCommentItemViewDefault. When the comment has replies, it may add a
 * clickable "view replies" row, followed by an animated VideoReplyRows block. Focus, menu,
 * selection and draft state objects are handed both to the top-level callbacks and to the reply
 * rows, so both levels read and write the same values.
 */
package live.vync.features.video.components

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.translation.CommentTranslation

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.CommentSpacing
import live.vync.features.home.components.commentPlusAction
import live.social.features.home.models.Comment
import live.social.features.home.models.RepliesPlusAction
import live.social.features.home.models.RepliesReveal
import live.social.features.home.models.repliesPlusAction
import live.vync.features.home.screens.CommentLambda
import live.vync.features.home.screens.ThreadCommentSetter
import live.vync.features.home.viewmodel.FeedViewViewModel

/**
 * Holds everything a row needs from the enclosing screen; the MutableState and SnapshotStateMap
 * fields are shared objects, so a write made through any callback built here is visible to the
 * screen and to other rows.
 */
internal class CommentListItem(
    private val comments: List<Comment>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: FeedViewViewModel,
    private val videoId: String,
    private val contextId: String,
    private val onProfileClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val focusedState: MutableState<String?>,
    private val focusRequester: FocusRequester,
    private val repliesState: State<Map<String, RepliesReveal>>,
    private val likesState: State<Map<String, CommentTranslation>>,
    private val menuVisible: MutableState<Boolean>,
    private val pendingAction: MutableState<String?>,
    private val clipboardManager: ClipboardManager,
    private val selectedCommentId: MutableState<String?>,
    private val replyDrafts: SnapshotStateMap<String, String>,
    private val uiState: State<Any?>,
) {
    /**
     * Runs once per lazy-list item; i must be a valid index into comments, or comments[i] throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val comment = comments[i]
        // Recreated only when comment or coroutineScope changes; this instance feeds the replies
        // menu item below and is also handed to VideoReplyRows as the reply callback for nested
        // replies.
        val replyAction = remember(comment, coroutineScope) { CommentReplyAction(comment, coroutineScope, focusedState, focusRequester, 2) }
        // Null when the map has no entry for this id; later code treats null as no visible replies
        // and not loading.
        val reveal = repliesState.value[comment.id]
        val onRepliesClick = remember(viewModel, comment) { CommentLambda(viewModel, comment, 6) }
        val onRepliesMoreClick = remember(viewModel, comment) { CommentLambda(viewModel, comment, 7) }
        // The resulting label, onClick and enabled fill the item's extra action slot, and the same
        // onClick is reused as the click handler of the view-replies row.
        val actionMenuItem = commentPlusAction(comment, reveal, true, onRepliesClick, onRepliesMoreClick, replyAction)
        // Used only in the comparison with RepliesPlusAction.Reply below, which decides whether
        // the view-replies row is drawn.
        val action = repliesPlusAction(comment, reveal, true)
        val translation = likesState.value[comment.id]
        // Null or blank text becomes null, for example "  " gives null, so whitespace-only
        // comments get no translate action.
        val content = comment.content?.takeIf { it.isNotBlank() }
        // When content is null, no remember call runs and translate stays null, so the item
        // receives a null onTranslateClick.
        val translate: (() -> Unit)? = content?.let {
            remember(viewModel, comment, content) {
                CommentTranslateAction(1, content, comment, viewModel)
            }
        }
        // Keyed only on comment.id, so a new Comment object with the same id reuses the instance
        // built from the first one.
        val replyMenuAction = remember(comment.id) { CommentReplyAction(comment, coroutineScope, focusedState, focusRequester, 1) }
        val openAction = remember(comment.id) { CommentOpenAction(comment, menuVisible, pendingAction, 1) }
        val copyAction = remember(comment.id) { CopyCommentAction(comment, clipboardManager, 1) }
        val threadAction = remember(comment.id) { ThreadCommentSetter(comment, selectedCommentId, 2) }
        // Rebuilt when comment, viewModel or contextId changes, and given the shared replyDrafts
        // map along with them.
        val onToggleLike = remember(comment, viewModel, contextId) { CommentLikeAction(replyDrafts, comment, viewModel, contextId, 1) }
        val onShowMore = remember(comment, viewModel, contextId) { CommentLambda(5, contextId, comment, viewModel) }
        // parentComment is null here to mark a top-level comment; replies get their parent through
        // VideoReplyRows instead.
        ShortsCommentItemViewDefault(
            comment = comment,
            isPreview = false,
            videoId = videoId,
            onToggleLike = onToggleLike,
            onReplyClick = replyMenuAction,
            onShowMore = onShowMore,
            onOpen = openAction,
            onProfileClick = onProfileClick,
            onLinkClick = onLinkClick,
            translation = translation,
            onTranslateClick = translate,
            onCopyClick = copyAction,
            onSelect = threadAction,
            extraActionLabel = actionMenuItem.label,
            extraActionClick = actionMenuItem.onClick,
            extraActionEnabled = actionMenuItem.enabled,
            parentComment = null
        )
        // The whole replies section, toggle row and animated block alike, is skipped when
        // repliesCount is zero or negative.
        if (comment.repliesCount > 0) {
            // Empty when reveal is null or when visible() returns null.
            val replies = reveal?.visible().orEmpty()
            val expanded = replies.isNotEmpty()
            val isLoading = reveal?.loading == true
            // Counts replies not yet shown, clamped to at least 1: with 5 replies and 2 visible it
            // is 3, and with 5 visible, 5 - 5 = 0 becomes 1.
            val hiddenCount = (comment.repliesCount - replies.size).coerceAtLeast(1)
            // The row is shown for every action value except Reply.
            if (action != RepliesPlusAction.Reply) {
                // Indented by CommentSpacing.indent so it lines up under the comment body; tapping
                // anywhere on the row runs the same onClick as the extra action.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp + CommentSpacing.indent, top = 0.dp, bottom = 8.dp)
                        .clickable(onClick = actionMenuItem.onClick),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Horizontal dash
                    Box(
                        modifier = Modifier
                            .width(24.dp)
                            .height(1.dp)
                            .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f))
                    )

                    // The spinner is added in front of the label while replies load, and the row
                    // stays clickable meanwhile.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                            strokeWidth = 1.5.dp,
                            color = AppColors.Secondary
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                    // hiddenCount is passed as the format argument of the string resource.
                    Text(
                        text = stringResource(R.string.shorts_comments_view_replies, hiddenCount),
                        style = AppTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // Decorative arrow with no content description, so screen readers announce
                    // only the text.
                    Icon(
                        imageVector = Icons.Outlined.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // Fades run for 200 ms and size changes for 300 ms, so the fade finishes before the
            // height animation does.
            val enter = fadeIn(animationSpec = tween(200)) + expandVertically(animationSpec = tween(300))
            val exit = fadeOut(animationSpec = tween(200)) + shrinkVertically(animationSpec = tween(300))

            // Visibility follows whether any replies are currently visible, not whether the
            // comment has replies.
            AnimatedVisibility(
                visible = expanded,
                enter = enter,
                exit = exit
            ) {
                // Receives the same shared state objects as the top-level row, so focus, menus,
                // selection and drafts stay in step across both levels.
                VideoReplyRows(
                    replies = replies,
                    viewModel = viewModel,
                    parentComment = comment,
                    videoId = videoId,
                    contextId = contextId,
                    likesState = likesState,
                    onProfileClick = onProfileClick,
                    onLinkClick = onLinkClick,
                    coroutineScope = coroutineScope,
                    focusedState = focusedState,
                    focusRequester = focusRequester,
                    menuVisible = menuVisible,
                    pendingAction = pendingAction,
                    clipboardManager = clipboardManager,
                    selectedCommentId = selectedCommentId,
                    replyDrafts = replyDrafts,
                    onReplyClick = replyAction,
                    uiState = uiState
                )
            }
        }
    }
}
