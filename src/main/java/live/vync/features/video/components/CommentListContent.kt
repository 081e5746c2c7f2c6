/*
 * Renders the replies under one parent comment, followed by a row that hides them. The class is
 * itself a composable function with an AnimatedVisibilityScope receiver, so an instance can be
 * passed wherever such content is expected. All data and state come in through the constructor.
 * For each reply it lays the locally tracked like state over the loaded values, looks up the
 * reply's translation, builds remembered callbacks and passes everything to
 * ShortsCommentItemViewDefault. The caller owns the mutable states (repliesExpanded,
 * replyInputState, replyTarget, reportTarget, expandedReplies), and the callback objects receive
 * them, so any writes those objects make are seen by the caller.
 */
package live.vync.features.video.components

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowUp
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
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.CommentSpacing
import live.social.features.home.models.Comment
import live.social.features.home.models.profileUsername
import live.vync.features.home.screens.ThreadCommentSetter
import live.vync.features.home.viewmodel.CommentLikeState
import live.vync.features.home.viewmodel.FeedViewViewModel

/**
 * likeStates and reactionStates are keyed by comment id. Reading their values during composition
 * subscribes this content to them, so a like or translation change recomposes the list.
 */
class CommentListContent(
        private val comments: List<Comment>,
        private val viewModel: FeedViewViewModel,
        private val parentComment: Comment,
        private val videoId: String,
        private val postId: String,
        private val onCommentAction: (Comment) -> Unit,
        private val onCommentSecondaryAction: (Comment) -> Unit,
        private val onDismiss: () -> Unit,
        private val likeStates: State<Map<String, CommentLikeState>>,
        private val reactionStates: State<Map<String, CommentTranslation?>>,
        private val actions: CoroutineScope,
        private val repliesExpanded: MutableState<Boolean>,
        private val focusRequester: FocusRequester,
        private val replyInputState: MutableState<Boolean>,
        private val replyTarget: MutableState<Comment?>,
        private val clipboardManager: ClipboardManager,
        private val reportTarget: MutableState<Comment?>,
        private val expandedReplies: SnapshotStateMap<String, Boolean>,
    ) : (@Composable AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope): Unit {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            comments.forEach { reply ->
                // Overlay the locally tracked like state, if any, on the loaded reply.
                val likeState = likeStates.value[reply.id]
                // For example, an entry with hasLiked true and likesCount 5 turns a loaded reply
                // marked not liked with 3 likes into liked with 5. With no entry, the loaded
                // values stay.
                val replyLiked = likeState?.hasLiked ?: reply.isLikedByCurrentUser
                val replyCount = likeState?.likesCount ?: reply.likesCount
                // The remember calls below that are keyed on mergedReply compare it with equals,
                // so they rebuild whenever the merged like fields change.
                val mergedReply =
                    reply.copy(
                        isLikedByCurrentUser = replyLiked,
                        likesCount = replyCount
                    )
                val translation = reactionStates.value[mergedReply.id]
                val replyId = mergedReply.id
                // Null or blank content gives null here, so no translate callback is built and
                // onTranslate receives null.
                val content = mergedReply.content?.takeIf { it.isNotBlank() }
                // The callback is rebuilt only when the view model, the merged reply or the text
                // changes.
                val onTranslateCallback =
                    content?.let { text ->
                        remember(viewModel, mergedReply, text) {
                            mergedReply.TranslateCommentAction(text, viewModel)
                        }
                    }
                val replyLabel = stringResource(R.string.comment_reply_action)
                // Every reply in this list shows the same parent username as the one it replies
                // to.
                val parentUsername = parentComment.profileUsername()
                // This and the next three callbacks are keyed only on replyId, so each is rebuilt
                // only when a different reply id reaches this position.
                val onReplyCallback =
                    remember(replyId) {
                        live.vync.features.video.components.CommentReplyAction(actions, repliesExpanded, focusRequester)
                    }
                val onTapCallback = remember(replyId) { live.vync.features.video.components.CommentOpenAction(replyTarget, replyInputState) }
                val onCopyCallback = remember(replyId) { live.vync.features.video.components.CopyCommentAction(clipboardManager) }
                val onReportCallback = remember(replyId) { live.vync.features.home.screens.ThreadCommentSetter(reportTarget) }
                // Both row-level actions are passed through unchanged to every reply.
                val actionStrip = onCommentAction

                val allowActions = onCommentSecondaryAction

                // The item receives videoId as its postId, while the double-tap and like callbacks
                // use the class's postId.
                ShortsCommentItemViewDefault(
                    comment = mergedReply,
                    isReply = true,
                    postId = videoId,
                    onDoubleTap = remember(mergedReply, viewModel, postId) {
                        { mergedReply.visibleLambda(expandedReplies, viewModel, postId) }
                    },
                    onReply = onReplyCallback,
                    onLike = remember(mergedReply, viewModel, postId) { mergedReply.mergedAction(postId, viewModel) },
                    onTap = onTapCallback,
                    onCommentAction = actionStrip,
                    onCommentSecondaryAction = allowActions,
                    reaction = translation,
                    onTranslate = onTranslateCallback,
                    onCopy = onCopyCallback,
                    onReport = onReportCallback,
                    onDismiss = onDismiss,
                    replyLabel = replyLabel,
                    showDirectMessageAction = false,
                    replyToUsername = parentUsername,
                )
            }
            // The start padding adds CommentSpacing.replyIndent to the base 16 dp. A tap anywhere
            // in the row passes the parent comment, not a reply, to HideRepliesAction.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp + CommentSpacing.replyIndent,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    )
                    .clickable { viewModel.HideRepliesAction(parentComment) },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Draws a 24 by 1 dp line in the variant text colour at 30 percent alpha.
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(1.dp)
                        .background(
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                        )
                )
                Text(
                    text = stringResource(R.string.shorts_comments_hide_replies),
                    style = AppTypography.currentTypography().labelSmall.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // With no content description, accessibility services read only the hide-replies
                // text.
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowUp,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
