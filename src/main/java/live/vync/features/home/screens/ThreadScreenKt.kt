/*
 * Shows one comment thread: the chosen comment at the top, its replies one level in below it, and
 * a reply composer pinned to the bottom. ThreadScreen reads the feed's comments, the replies, like
 * states, translations and the current user id from FeedViewViewModel flows. It keeps local
 * Compose state for the image viewer, the reply target, the comment menu, the report sheet, the
 * block dialog and attached media. Callbacks from each CommentItem only write that state, and the
 * non-null or true values then decide which sheet or dialog is composed. Sending runs the draft
 * through withReplyMention before handing it to viewModel.addComment.
 */
@file:JvmName("ThreadScreenKt")

package live.vync.features.home.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.cover.VyncScreenScaffold
import app.cover.VyncTopAppBar
import live.social.R
import live.vync.core.media.MediaPickerConfig
import live.vync.features.home.components.CommentInput
import live.vync.features.home.components.CommentItem
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.CommentMenuBottomSheet
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.CommentId
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromComment
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.profileUsername
import live.vync.features.home.viewmodel.CommentsSuccess
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.home.viewmodel.MessageErrorState
import live.vync.core.media.MediaFile

private val mentionRegex = Regex("@([A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)*)")

/**
 * Uses feedId to load and delete comments and to post replies, and uses commentId to pick the
 * thread comment and its replies. navigator is used for the back action, profile routes and
 * leaving the thread after a delete or a block.
 */
@Composable
fun ThreadScreen(
    feedId: String,
    commentId: String,
    navigator: NavController,
    viewModel: FeedViewViewModel = hiltViewModel(),
) {
    // Needed outside composition for toasts, the clipboard, the share chooser and opening links.
    val context = LocalContext.current
    val commentsState by viewModel.comments.collectAsStateWithLifecycle()
    val repliesState by viewModel.replies.collectAsStateWithLifecycle()

    val isViewerVisible = remember { mutableStateOf(false) }
    val viewerImages = remember { mutableStateOf(emptyList<String>()) }
    val viewerIndex = remember { mutableIntStateOf(0) }
    // replyTarget only changes the @mention prefix and the "replying to" handle. The parent sent
    // to addComment is always commentId, so replying to a reply still posts under the thread
    // comment.
    val replyText = remember { mutableStateOf("") }
    val replyTarget = remember { mutableStateOf<Comment?>(null) }

    val currentUserId by viewModel.currentUserIdState.collectAsStateWithLifecycle()
    val commentTranslations by viewModel.commentTranslations.collectAsStateWithLifecycle()
    // A non-null menuComment composes the menu sheet, and a non-null reportCommentId composes the
    // report sheet. blockTarget holds the (user id, username) pair for the block confirmation
    // dialog.
    val menuComment = remember { mutableStateOf<Comment?>(null) }
    val reportCommentId = remember { mutableStateOf<String?>(null) }
    val blockTarget = remember { mutableStateOf<Pair<String, String>?>(null) }

    // Restarts when either id changes. The feed's comment list is reloaded only when it is not
    // already CommentsSuccess, so arriving from the feed reuses the loaded list. Replies are
    // always reloaded for this comment.
    LaunchedEffect(feedId, commentId) {
        if (commentsState !is CommentsSuccess) {
            viewModel.loadComments(feedId)
        }
        viewModel.loadReplies(commentId)
    }

    // Both values are keyed on commentId, so opening another thread resets them to null and true
    // before the fetch below runs again.
    val fetchedComment = remember(commentId) { mutableStateOf<Comment?>(null) }
    val isLoadingComment = remember(commentId) { mutableStateOf(true) }

    // getCommentById suspends. The loading flag is cleared whatever it returns, so a null result
    // ends in the "not found" text rather than an endless spinner.
    LaunchedEffect(commentId) {
        isLoadingComment.value = true
        fetchedComment.value = viewModel.getCommentById(commentId)
        isLoadingComment.value = false
    }

    // Like states are indexed by comment id and are applied only to the separately fetched
    // fallback. Comments found in the loaded lists are used as they are.
    val commentLikeStates by viewModel.likeStatuses.collectAsStateWithLifecycle()

    // Prefer the loaded lists; fall back to the separately fetched comment with its latest like state.
    val threadComment: Comment? =
        (commentsState as? CommentsSuccess)?.comments?.firstOrNull { it.id == commentId }
            ?: (repliesState as? CommentsSuccess)?.comments?.firstOrNull { it.id == commentId }
            ?: fetchedComment.value?.let { base ->
                commentLikeStates[base.id]?.let { likeState ->
                    base.copy(likesCount = likeState.likesCount, hasLiked = likeState.hasLiked)
                } ?: base
            }

    val parentUsername = threadComment?.parent?.let { parentId ->
        (commentsState as? CommentsSuccess)?.comments
            ?.firstOrNull { it.id == parentId }
            ?.profileUsername()
    }

    // The top bar's back action pops this screen off the navigation stack.
    VyncScreenScaffold(
        Modifier.fillMaxSize(),
        {
            VyncTopAppBar(stringResource(R.string.thread), { navigator.popBackStack() })
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // Weight 1f gives this Box all the height that CommentInput leaves, which keeps the
            // composer at the bottom. The overlay, sheets and dialog are layered inside the same
            // Box.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                if (threadComment != null) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item {
                            // Blank content counts as none. No translate callback is then built,
                            // and CommentItem receives null for onTranslate.
                            val content = threadComment.content?.takeUnless { it.isBlank() }
                            // The target language is the device locale's language code, such as
                            // "en" or "de", read when the tap happens.
                            val onTranslate: (() -> Unit)? = if (content != null) {
                                {
                                    viewModel.translateComment(
                                        threadComment.id,
                                        content,
                                        java.util.Locale.getDefault().language,
                                    )
                                }
                            } else {
                                null
                            }
                            // Depth 0 marks the thread comment. onDelete opens the menu sheet
                            // rather than deleting, and the delete itself happens from that sheet.
                            // Profile routes use userDetails.id, falling back to the user field.
                            CommentItem(
                                threadComment,
                                0,
                                onLike = { viewModel.setCommentLike(threadComment.id, !threadComment.hasLiked) },
                                onReply = { replyTarget.value = threadComment },
                                onDelete = { menuComment.value = threadComment },
                                onProfileClick = {
                                    navigator.navigate(
                                        "user_profile/${threadComment.userDetails?.id ?: threadComment.user}"
                                    )
                                },
                                onMediaClick = { images, index ->
                                    viewerImages.value = images
                                    viewerIndex.intValue = index
                                    isViewerVisible.value = true
                                },
                                onMentionClick = { username -> navigator.navigate("user_profile/$username") },
                                onUrlClick = { url ->
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                },
                                modifier = Modifier.fillMaxWidth(),
                                translation = commentTranslations[threadComment.id],
                                onTranslate = onTranslate,
                            )
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.outlineVariant,
                            )
                        }

                        // Copying to a local val lets the delegated state be smart-cast to
                        // CommentsSuccess or MessageErrorState.
                        val replies = repliesState
                        // The comment's replies follow it, one level in.
                        if (replies is CommentsSuccess) {
                            // Replies are drawn at depth 1 with isReply set. Unlike the thread
                            // comment, they get no onTranslate, onMentionClick or onUrlClick
                            // arguments.
                            items(replies.comments) { reply ->
                                CommentItem(
                                    reply,
                                    1,
                                    onLike = { viewModel.setCommentLike(reply.id, !reply.hasLiked) },
                                    onReply = { replyTarget.value = reply },
                                    onDelete = { menuComment.value = reply },
                                    onProfileClick = { navigator.navigate("user_profile/${reply.userDetails?.id ?: reply.user}") },
                                    onMediaClick = { images, index ->
                                        viewerImages.value = images
                                        viewerIndex.intValue = index
                                        isViewerVisible.value = true
                                    },
                                    isReply = true,
                                    modifier = Modifier.fillMaxWidth(),
                                    translation = commentTranslations[reply.id],
                                )
                            }
                        }
                        // Only the error state adds a row, with the message in red. Any other
                        // non-success state adds nothing below the thread comment.
                        if (replies is MessageErrorState) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(32.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(text = replies.message, color = Color.Red)
                                }
                            }
                        }
                    }
                } else {
                    // Reached when the comment is in neither loaded list and the fetch has not
                    // returned one yet, or returned null.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // "Not found" is shown only once the fetch has finished. Until then the
                        // spinner stays.
                        if (!isLoadingComment.value) {
                            Text(stringResource(R.string.thread_comment_not_found))
                        } else {
                            CircularProgressIndicator()
                        }
                    }
                }

                // Always composed and driven by the visibility flag. Dismissing clears only that
                // flag, so the last images and index stay until the next media tap replaces them.
                ImageViewerOverlay(
                    isViewerVisible.value,
                    viewerImages.value,
                    viewerIndex.intValue,
                    { isViewerVisible.value = false },
                )

                // A local copy lets the menu lambdas below capture a non-null comment, even after
                // menuComment is cleared.
                val menuTarget = menuComment.value
                if (menuTarget != null) {
                    // A comment counts as the user's own when either its user field or its
                    // userDetails id matches the current user id.
                    val isOwnComment = menuTarget.user == currentUserId ||
                        menuTarget.userDetails?.id == currentUserId
                    // A missing username becomes an empty string, which matches neither anonymous
                    // spelling.
                    val menuUsername = menuTarget.profileUsername() ?: ""
                    // The match is case-insensitive, so "ANONYMOUS" and "anonymous user" both
                    // count as anonymous.
                    val isAnonymous = menuUsername.equals("anonymous", ignoreCase = true) ||
                        menuUsername.equals("Anonymous User", ignoreCase = true)
                    // Edit is offered only on the user's own comments and for now just shows a
                    // "coming soon" toast.
                    val onEdit: (() -> Unit)? = if (isOwnComment) {
                        { Toast.makeText(context, R.string.coming_soon, Toast.LENGTH_SHORT).show() }
                    } else {
                        null
                    }
                    // Block is offered only on other users' comments. It opens the confirmation
                    // dialog and leaves the menu sheet open, and only a confirmed block clears the
                    // menu.
                    val onBlock: (() -> Unit)? = if (!isOwnComment) {
                        {
                            blockTarget.value =
                                Pair(menuTarget.userDetails?.id ?: menuTarget.user, menuUsername)
                        }
                    } else {
                        null
                    }
                    CommentMenuBottomSheet(
                        { menuComment.value = null },
                        isOwnComment,
                        menuUsername,
                        isAnonymous,
                        onEdit,
                        {
                            // getSystemService can return null, so the copy is skipped in that
                            // case.
                            val clipboard = context.getSystemService(ClipboardManager::class.java)
                            clipboard?.setPrimaryClip(ClipData.newPlainText("comment", menuTarget.content))
                        },
                        {
                            val share = Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, menuTarget.content)
                            // A chooser with a null title lets the user pick the app that receives
                            // the comment text.
                            context.startActivity(Intent.createChooser(share, null))
                        },
                        {
                            // The delete is requested before the menu closes. Deleting the thread
                            // comment itself also pops back, since the screen would have nothing
                            // left to show.
                            viewModel.deleteComment(feedId, menuTarget.id)
                            menuComment.value = null
                            if (menuTarget.id == commentId) {
                                navigator.popBackStack()
                            }
                        },
                        onBlock,
                        { reportCommentId.value = menuTarget.id },
                    )
                }

                val reportId = reportCommentId.value
                if (reportId != null) {
                    // Both the feed's comments and the replies are searched. A comment known only
                    // from the separate fetch is not found, so the report subject and the reported
                    // user id become null.
                    val reportedComment = listOf(commentsState, repliesState)
                        .flatMap { (it as? CommentsSuccess)?.comments ?: emptyList() }
                        .firstOrNull { it.id == reportId }
                    val reportedUserId = reportedComment?.let { it.userDetails?.id ?: it.user }
                    // The sheet's block option is built from the reported user id through
                    // toNonBlankField, with viewModel.blockUser as the action.
                    ReportBottomSheet(
                        CommentId(reportId),
                        { reportCommentId.value = null },
                        { reason, category, details ->
                            viewModel.commentRepository.reportComment(reportId, reason, details, category)
                        },
                        reportedComment?.let { toSubjectFromComment(it) },
                        reportedUserId.toNonBlankField(viewModel::blockUser),
                    )
                }

                val pendingBlock = blockTarget.value
                if (pendingBlock != null) {
                    val (blockUserId, blockUsername) = pendingBlock
                    // Confirming blocks the user, shows a toast, clears the dialog and the menu,
                    // and leaves the thread. Cancel or dismiss clears only the dialog, so the menu
                    // sheet is still there.
                    AlertDialog(
                        onDismissRequest = { blockTarget.value = null },
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    viewModel.blockUser(blockUserId)
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.user_blocked, blockUsername),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                    blockTarget.value = null
                                    menuComment.value = null
                                    navigator.popBackStack()
                                },
                            ) {
                                Text(text = stringResource(R.string.cta_block))
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = { blockTarget.value = null }) {
                                Text(text = stringResource(R.string.cta_cancel))
                            }
                        },
                        title = {
                            Text(text = stringResource(R.string.block_confirm_title, blockUsername))
                        },
                        text = {
                            Text(text = stringResource(R.string.block_confirm_message))
                        },
                    )
                }
            }

            // These are remembered inside the Column, next to the composer they feed. They survive
            // recompositions, but not a change of thread.
            val mediaRequest = remember { mutableStateOf<CommentMediaRequest?>(null) }
            val selectedMedia = remember { mutableStateOf(emptyList<MediaFile>()) }
            val showMediaSheet = remember { mutableStateOf(false) }


            // Any attached media or GIF switches the hint from "reply" to "add a caption".
            val placeholder = if (selectedMedia.value.isEmpty() && mediaRequest.value == null) {
                stringResource(R.string.comment_reply)
            } else {
                stringResource(R.string.comment_add_caption)
            }
            // Uses the same username order as withReplyMention (userDetails.username, then
            // username, then userName), so the label matches the mention that will be prefixed.
            val replyingToHandle = replyTarget.value?.let {
                it.userDetails?.username ?: it.username ?: it.userName
            }

            CommentInput(
                replyText.value,
                { replyText.value = it },
                viewModel.mentionFetcher,
                {
                    // Example: with a reply target "sam" and the draft "thanks", the text sent is
                    // "@sam thanks". With no target, the draft is sent unchanged.
                    val target = replyTarget.value
                    val text = if (target != null) {
                        withReplyMention(target, replyText.value)
                    } else {
                        replyText.value
                    }
                    viewModel.addComment(
                        feedId,
                        text,
                        commentId,
                        emptyList(),
                        selectedMedia.value,
                        null,
                    )
                    // A sent comment clears the draft, the reply target and the attached media.
                    replyText.value = ""
                    // Clearing the target also removes the "replying to" label from the composer.
                    replyTarget.value = null
                    mediaRequest.value = null
                    selectedMedia.value = emptyList()
                },
                placeholder,
                replyingToHandle,
                { replyTarget.value = null },
                { Toast.makeText(context, R.string.coming_soon, Toast.LENGTH_SHORT).show() },
                { showMediaSheet.value = true },
                false,
                media = selectedMedia.value,
                onRemoveMedia = { media -> selectedMedia.value = selectedMedia.value - media },
                gif = mediaRequest.value,
                onRemoveGif = { mediaRequest.value = null },
                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
            )

            // The chosen media replace the whole attached list rather than being added to it, and
            // the sheet closes on selection.
            if (showMediaSheet.value) {
                MediaPickerBottomSheet(
                    MediaPickerConfig(true, 4, true, true, true),
                    onDismiss = { showMediaSheet.value = false },
                    onMediaSelected = { media ->
                        selectedMedia.value = media
                        showMediaSheet.value = false
                    },
                )
            }
        }
    }
}

// Prefixes the text with an @mention of the comment's author unless it already mentions them.
private fun withReplyMention(comment: Comment, text: String): String {
    // The username order is userDetails.username, then username, then userName. The first non-null
    // value wins, even if it is blank.
    val username = comment.userDetails?.username
        ?: comment.username
        ?: comment.userName
    // A null or blank username leaves the text unchanged.
    if (username != null && !username.isBlank()) {
        // The comparison is exact and case-sensitive. With username "sam", "hi @sam" stays as it
        // is, but "@Sam" or "@sam.x" do not count, so "@sam " is still prefixed.
        val alreadyMentioned = mentionRegex.findAll(text)
            .any { it.groupValues[1] == username }
        if (!alreadyMentioned) {
            val prefix = "@$username"
            // Example: a blank draft becomes "@sam ", with a trailing space so the user can type
            // on. "ok" becomes "@sam ok".
            return if (text.isBlank()) "$prefix " else "$prefix $text"
        }
    }
    return text
}
