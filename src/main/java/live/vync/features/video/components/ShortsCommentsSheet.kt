/*
 * Renders a video's comments in a modal bottom sheet, with threaded rows, paging, a reply
 * composer, a long-press menu, delete confirmation and a report sheet. Comment data, feed details
 * and translations are read as state from FeedViewViewModel, and every user action is sent back
 * through that model. The screen state lives in remembered variables: the draft text, the reply
 * target, the menu, delete and flag targets. Each dialog or sheet shows while its target is
 * non-null. A LaunchedEffect keyed on videoId loads the first page. Each later page is requested
 * by a spinner row at the end of the list.
 */
package live.vync.features.video.components

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.mentions.ui.MentionTextField
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.utils.ClickableRichText
import live.vync.core.utils.FeedDateFormatter
import live.vync.core.utils.RichTextParser
import live.vync.features.home.components.CommentActionRow
import live.vync.features.home.components.CommentHeaderRow
import live.vync.features.home.components.CommentSkeleton
import live.vync.features.home.components.CommentSpacing
import live.vync.features.home.components.TranslateButton
import live.vync.features.home.components.commentThreadLine
import live.vync.features.home.components.organisms.CommentId
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.toSubjectFromComment
import live.social.features.home.models.Comment
import live.vync.features.home.viewmodel.CommentsIdle
import live.vync.features.home.viewmodel.CommentsSuccess
import live.vync.features.home.viewmodel.FeedSelection
import live.vync.features.home.viewmodel.FeedViewViewModel
import app.hashtag.nav.LocalHashtagNavigator
import app.translation.CommentTranslation
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ShortsCommentsSheet(
    videoId: String,
    focusedId: String = "",
    onDismiss: () -> Unit,
    onOpenProfile: ((String) -> Unit)? = null,
    onOpenComment: ((String) -> Unit)? = null,
    model: FeedViewViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // Both flows are collected as Compose state, so any new comments page or feed-detail update
    // recomposes the whole sheet.
    val commentsState by model.comments.collectAsState()
    val feed by model.feedDetails.collectAsState()

    // Hashtag clicks fall back to the ambient navigator, closing the sheet first
    val hashtagNavigator = LocalHashtagNavigator.current
    // Hashtag taps go to onOpenComment when the caller passes one. Otherwise they go to a
    // remembered lambda that dismisses the sheet before navigating. The result is null only when
    // both the callback and the ambient navigator are absent, and then hashtag taps do nothing.
    val onHashtag: ((String) -> Unit)? = onOpenComment ?: hashtagNavigator?.let { navigate ->
        remember(onDismiss, navigate) {
            { tag: String ->
                onDismiss()
                navigate(tag)
            }
        }
    }

    // Not used by the sheet body below. Coroutines for the like pulse are launched from each row's
    // own scope.
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // State
    var commentText by remember { mutableStateOf("") }
    // Holds the top-level comment a new comment will be attached to. A non-null value shows the
    // "replying to" banner, and submit passes its id as the parent.
    var replyingTo by remember { mutableStateOf<Comment?>(null) }
    val focusRequester = remember { FocusRequester() }
    // The model pages on while the last page said more comments follow.
    val hasMoreComments = (commentsState as? CommentsSuccess)?.hasMore == true

    // Holds the id of the comment awaiting delete confirmation. The AlertDialog is shown exactly
    // while this is non-null.
    var deleteTarget by remember { mutableStateOf<String?>(null) }
    // Holds the comment the context menu acts on. It is cleared only on menu dismiss, so after
    // copy, delete or report it stays set until another row replaces it.
    var menuTarget by remember { mutableStateOf<Comment?>(null) }
    // Works together with menuTarget. The menu needs both to be set, so hiding it only needs this
    // flag reset.
    var showMenu by remember { mutableStateOf(false) }
    // Holds the comment being reported. The ReportBottomSheet is composed while this is non-null,
    // and its dismiss callback sets it back to null.
    var flagTarget by remember { mutableStateOf<Comment?>(null) }
    // Translations are kept per comment id by the model.
    val translations by model.commentTranslations.collectAsState()

    // The feed's own comment count is preferred when a feed is selected, with null treated as 0.
    // Otherwise the count falls back to the loaded top-level list size, which excludes replies and
    // pages not yet loaded. For example, 3 loaded comments with 2 replies and no selected feed
    // gives 3.
    val totalCommentCount: Int = when (val current = feed) {
        is FeedSelection.SelectedFeed -> current.feed.comments ?: 0
        else -> (commentsState as? CommentsSuccess)?.comments?.size ?: 0
    }

    // When focusedId is empty, the selected feed's user id is used instead, and "" when there is
    // none. The result is passed to every row as currentUserId for the own-comment check.
    val id: String = when {
        focusedId.isEmpty() -> (feed as? FeedSelection.SelectedFeed)?.feed?.user?.id ?: ""
        else -> focusedId
    }

    // skipPartiallyExpanded makes the sheet open straight to full expansion. confirmValueChange
    // always returns true, so every drag or hide transition is accepted.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )

    // Load data
    LaunchedEffect(videoId) {
        // clearExisting = true drops any list from an earlier video before the first page arrives.
        // Because the effect is keyed on videoId, it reruns whenever the sheet is pointed at
        // another video.
        model.loadComments(videoId, clearExisting = true, isInitial = true)
        // Feed details supply totalCommentCount and the fallback user id above.
        model.loadFeedDetails(videoId, true)
    }

    // Delete comment confirmation
    if (deleteTarget != null) {
        // The dialog is composed outside the sheet. Confirm deletes the stored id and then clears
        // the target. Cancel and outside taps only clear it, so nothing is deleted without the
        // confirm button.
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            title = { Text(stringResource(R.string.shorts_comments_delete_title)) },
            text = { Text(stringResource(R.string.shorts_comments_delete_msg)) },
            confirmButton = {
                TextButton(onClick = {
                    deleteTarget?.let { target ->
                        model.deleteComment(videoId, target)
                    }
                    deleteTarget = null
                }) { Text(stringResource(R.string.common_delete), color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = {
                TextButton(onClick = { deleteTarget = null }) { Text(stringResource(R.string.common_cancel)) }
            }
        )
    }

    // The scrim is transparent, so the video behind stays fully visible. Dismissing by drag or
    // outside tap calls the same onDismiss as the close button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        scrimColor = Color.Transparent,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The content takes 68% of the height the sheet offers. The list box inside takes whatever
        // the header and input row leave over.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.68f)
                .navigationBarsPadding()
        ) {
            // The title is centered on the full width while the close button is aligned to the
            // end, so the title stays centered whatever the button's size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
            ) {
                // A count of 0 falls back to the generic comments title instead of showing a zero
                // count.
                Text(
                    text = if (totalCommentCount > 0) stringResource(R.string.shorts_comments_count, totalCommentCount) else stringResource(R.string.clips_comments),
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd).size(28.dp)
                ) {
                    Icon(Icons.Default.Close, null)
                }
            }

            // A hairline divider separates the header from the list. A second one above the
            // composer mirrors it.
            HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)

            // Comments list
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Only two states are handled. Idle shows skeletons, and Success shows the list or
                // the empty view. Any other state draws nothing in this box, while the header and
                // composer stay usable.
                when (val state = commentsState) {
                    is CommentsIdle -> {
                        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            // Four placeholder rows stand in for comments until the first page
                            // arrives.
                            repeat(4) { CommentSkeleton() }
                        }
                    }
                    is CommentsSuccess -> {
                        // The empty view below depends only on top-level comments.
                        val comments = state.comments
                        // The empty view is chosen only when the loaded list is empty. In that
                        // case the paging spinner is never composed, even if hasMore is true.
                        if (comments.isEmpty()) {
                            Column(
                                modifier = Modifier.fillMaxSize().padding(32.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    painterResource(R.drawable.ic_comment),
                                    null,
                                    modifier = Modifier.size(48.dp),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                                )
                                Spacer(Modifier.height(16.dp))
                                Text(
                                    stringResource(R.string.shorts_comments_empty),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold)
                                )
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    stringResource(R.string.shorts_comments_empty_subtitle),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTypography.currentTypography().bodySmall
                                )
                            }
                        } else {
                            // The list state is remembered only inside the non-empty branch, so
                            // going from empty to non-empty starts the scroll position at the top.
                            val listState = rememberLazyListState()

                            // The LazyColumn is built from a flat row list, so top-level comments
                            // and their replies scroll as a single sequence.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 4.dp)
                            ) {
                                // Each comment is followed by its loaded replies
                                val rows = comments.flatMap { c ->
                                    listOf<Pair<Comment, Comment?>>(c to null) +
                                        c.replies.orEmpty().map { reply -> reply to c }
                                }
                                // Each row is keyed by its own comment id, replies included. An id
                                // appearing twice, among comments or between a comment and a
                                // reply, breaks the rule that LazyColumn keys must be unique.
                                items(rows, key = { it.first.id }) { (c, parent) ->
                                    val translation = translations[c.id]
                                    // The second element of each pair tells the row apart. A null
                                    // parent makes a top-level row, and a non-null parent makes an
                                    // indented reply labelled with the parent's username.
                                    ShortsCommentItemView(
                                        comment = c,
                                        isReply = parent != null,
                                        currentUserId = id,
                                        onLike = { model.setCommentLike(c.id, !c.hasLiked) },
                                        onReply = {
                                            replyingTo = parent ?: c
                                            focusRequester.requestFocus()
                                        },
                                        onExpand = {
                                            if (!c.hasLiked) model.setCommentLike(c.id, true)
                                        },
                                        onLongPress = {
                                            menuTarget = c
                                            showMenu = true
                                        },
                                        onMentionClick = { username -> onOpenProfile?.invoke(username) },
                                        onHashtagClick = { tag -> onHashtag?.invoke(tag) },
                                        translation = translation,
                                        onTranslate = {
                                            // Translation toggles per comment id. The first tap
                                            // marks the comment as translating and fetches the
                                            // text. A tap after the text has arrived removes the
                                            // entry and shows the original again. Taps while a
                                            // fetch is running are ignored, so only one request
                                            // per comment is in flight. A comment with null
                                            // content is sent as an empty string.
                                            model.translateComment(c.id, c.content ?: "", Locale.getDefault().language)
                                        },
                                        onDelete = { deleteTarget = c.id },
                                        onShare = { clipboardManager.setText(AnnotatedString(c.content.orEmpty())) },
                                        onFlag = {
                                            menuTarget = c
                                            showMenu = true
                                        },
                                        replyText = stringResource(R.string.comment_reply),
                                        replyToName = parent?.userDetails?.username,
                                    )
                                }

                                // Reaching the spinner requests the next page
                                if (hasMoreComments) {
                                    // This trailing item is composed only while the last page
                                    // reported more. Its spinner row starts the next load.
                                    item {
                                        // The effect runs when this item enters composition, which
                                        // happens as the list is scrolled to its end. It does not
                                        // repeat while the item stays composed.
                                        LaunchedEffect(Unit) {
                                            // Unlike the initial load, this call uses the default
                                            // arguments and passes no clearExisting = true.
                                            model.loadComments(videoId)
                                        }
                                        Box(
                                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // The spinner is drawn at 20dp with a 2dp stroke.
                                            CircularProgressIndicator(
                                                modifier = Modifier.size(20.dp),
                                                color = AppColors.Secondary,
                                                strokeWidth = 2.dp
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Input field
            HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)

            // The banner fades and expands in when a reply target is set. It collapses out when
            // the target is cleared by send or by its close icon.
            androidx.compose.animation.AnimatedVisibility(
                visible = replyingTo != null,
                enter = androidx.compose.animation.fadeIn(androidx.compose.animation.core.tween(150)) +
                        androidx.compose.animation.expandVertically(androidx.compose.animation.core.tween(200)),
                exit = androidx.compose.animation.fadeOut(androidx.compose.animation.core.tween(150)) +
                       androidx.compose.animation.shrinkVertically(androidx.compose.animation.core.tween(200)),
            ) {
                // The banner is drawn on a half-transparent surfaceVariant so it reads as separate
                // from the composer below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Three username fields are tried in order, and the first non-null one wins.
                    // With none present, the banner text is formatted with "".
                    val username = replyingTo?.userDetails?.username
                        ?: replyingTo?.userName
                        ?: replyingTo?.username
                        ?: ""
                    // The text is shown while the banner is visible. During the exit animation the
                    // fallback chain keeps it from failing, because replyingTo is already null.
                    Text(
                        stringResource(R.string.shorts_comments_replying_to, username),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().bodySmall
                    )
                    // Tapping the icon cancels only the reply target. Any draft text is kept and
                    // will be sent as a top-level comment.
                    Icon(
                        Icons.Default.Close,
                        stringResource(R.string.common_cancel),
                        modifier = Modifier.size(16.dp).clickable { replyingTo = null },
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // imePadding lifts the composer above the soft keyboard, and navigationBarsPadding on
            // the column clears the system bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .imePadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The focus flag is scoped to this row and only drives the border color of the
                // field's decoration box.
                var isFocused by remember { mutableStateOf(false) }

                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // The field shares focusRequester with the rows' reply action, so tapping
                    // reply moves the cursor here.
                    MentionTextField(
                        text = commentText,
                        onValueChange = { newValue ->
                            commentText = newValue
                        },
                        mentionsFeature = model.mentionFetcher,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .onFocusChanged { focusState -> isFocused = focusState.isFocused },
                        textStyle = AppTypography.currentTypography().bodySmall.copy(color = MaterialTheme.colorScheme.onSurface),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        onSubmit = {
                            val v = commentText.trim()
                            val parent = replyingTo
                            if (v.isNotEmpty()) {
                                // replyingTo was copied into parent above, so clearing it here
                                // does not lose the parent id sent with the comment.
                                commentText = ""
                                replyingTo = null
                                keyboardController?.hide()
                                // The keyboard action and the send button post the same way. The
                                // text is trimmed, so "  hi  " is sent as "hi", and blank input is
                                // ignored. The reply target is sent as parentId, or null for a
                                // top-level comment.
                                model.addComment(videoId, v, parent?.id, emptyList(), emptyList(), null)
                            }
                        },
                        maxLines = 3,
                        cursorBrush = SolidColor(AppColors.Secondary),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .border(
                                        1.dp,
                                        if (isFocused) AppColors.Secondary else MaterialTheme.colorScheme.outlineVariant,
                                        RoundedCornerShape(24.dp)
                                    )
                                    .padding(horizontal = 16.dp, vertical = 14.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The placeholder depends on the raw text being empty. A field
                                // holding only spaces hides it, yet sending stays ignored.
                                if (commentText.isEmpty()) {
                                    Text(
                                        stringResource(R.string.shorts_comments_add_placeholder),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = AppTypography.currentTypography().bodySmall
                                    )
                                }
                                // The decoration box draws the border around the real text field,
                                // which is placed by innerTextField().
                                innerTextField()
                            }
                        },
                    )
                }

                // An 8dp gap sits between the rounded field and the round send button.
                Spacer(Modifier.width(8.dp))

                // The send button turns to the accent color once the draft has any non-blank
                // character.
                val hasText = commentText.isNotBlank()
                IconButton(
                    onClick = {
                        val v = commentText.trim()
                        val parent = replyingTo

                        if (v.isNotEmpty()) {
                            // The same clear-then-post order as the keyboard action is used, so
                            // both paths reset the composer identically.
                            commentText = ""
                            replyingTo = null
                            keyboardController?.hide()
                            // addComment is called only after the draft and reply state are reset,
                            // so the composer is empty by the next frame whatever the request
                            // does.
                            model.addComment(videoId, v, parent?.id, emptyList(), emptyList(), null)
                        }
                    },
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(if (hasText) AppColors.Secondary else MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // The icon tint follows the same non-blank check as the background, so it
                    // turns white exactly when the button is highlighted.
                    Icon(
                        Icons.AutoMirrored.Filled.Send,
                        contentDescription = stringResource(R.string.comment_send),
                        modifier = Modifier.size(20.dp),
                        tint = if (commentText.isNotBlank()) Color.White
                        else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        // Context Menu
        if (showMenu && menuTarget != null) {
            // The non-null assertion holds because the enclosing condition just checked
            // menuTarget. The copy, delete and report actions below read menuTarget again when
            // they run.
            val c = menuTarget!!
            // The delete action only sets deleteTarget, which routes every menu delete through the
            // confirmation dialog. Report moves the comment into flagTarget and opens the report
            // sheet.
            ShortsCommentContextMenu(
                comment = c,
                onDismiss = {
                    showMenu = false
                    menuTarget = null
                },
                onCopy = {
                    clipboardManager.setText(AnnotatedString(menuTarget?.content.orEmpty()))
                    showMenu = false
                },
                onDelete = {
                    deleteTarget = menuTarget?.id
                    showMenu = false
                },
                onReport = {
                    flagTarget = menuTarget
                    showMenu = false
                }
            )
        }

        // Report sheet
        flagTarget?.let { c ->
            val commentId = c.id
            // Reports are filed against this comment id only.
            ReportBottomSheet(
                CommentId(commentId),
                { flagTarget = null },
                { reason, category, description ->
                    model.commentRepository.reportComment(commentId, reason, description, category)
                },
                toSubjectFromComment(c),
            )
        }
    }
}

/**
 * Shows a dropdown with copy, report and delete entries that is always expanded while composed.
 * The caller decides visibility by composing it or not. Each entry only forwards its callback, and
 * an outside tap calls onDismiss.
 */
@Composable
private fun ShortsCommentContextMenu(
    comment: Comment,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
    onReport: () -> Unit,
) {
    // The menu is shifted 16dp along the x axis.
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismiss,
        offset = DpOffset(16.dp, 0.dp),
    ) {
        DropdownMenuItem(text = { Text(stringResource(R.string.shorts_comments_copy)) }, onClick = onCopy)
        DropdownMenuItem(text = { Text(stringResource(R.string.shorts_comments_report)) }, onClick = onReport)
        DropdownMenuItem(text = { Text(stringResource(R.string.shorts_comments_delete)) }, onClick = onDelete)
    }
}

/**
 * Lays out one comment or reply with a header, rich-text body, optional translate button and
 * action row, and indents replies. A long press opens the menu. A double tap calls onExpand and
 * pulses the like icon. One remembered Animatable is shared by the double tap and the like button,
 * and scales the icon through a graphics layer.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ShortsCommentItemView(
    comment: Comment,
    isReply: Boolean,
    currentUserId: String?,
    onLike: () -> Unit,
    onReply: () -> Unit,
    onExpand: () -> Unit,
    onLongPress: () -> Unit,
    onMentionClick: (String) -> Unit,
    onHashtagClick: (String) -> Unit,
    translation: CommentTranslation?,
    onTranslate: (() -> Unit)?,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    onFlag: () -> Unit,
    replyText: String?,
    modifier: Modifier = Modifier,
    showActions: Boolean = false,
    replyToName: String? = null,
) {
    // The context is needed both for relative date formatting and for starting link intents from
    // the body.
    val context = LocalContext.current
    // Replies are indented
    val indent = if (isReply) CommentSpacing.indent else 0.dp
    // Each animateTo pulse scales from 1 to 1.2 and back. Starting a new animation on the same
    // Animatable cancels one already running, so rapid taps restart the pulse instead of stacking.
    val likedScale = remember { Animatable(1f) }
    val scope = rememberCoroutineScope()

    // Use shared relative time formatter
    val dateText = remember(comment.createdAt) {
        // The formatted date is recomputed only when createdAt changes. The text stays as it was
        // on other recompositions, even as real time passes.
        FeedDateFormatter.formatRelativeTime(context, comment.createdAt)
    }

    // Own comments get a trailing marker in the header
    val isOwn = comment.user == currentUserId || comment.userDetails?.id == currentUserId

    // The empty onClick keeps a plain tap from doing anything, while long press and double tap
    // still reach this row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = onLongPress,
                onDoubleClick = {
                    onExpand()
                    scope.launch {
                        // The two animateTo calls run in sequence in one coroutine, so the icon
                        // grows before it shrinks back.
                        likedScale.animateTo(1.2f)
                        likedScale.animateTo(1f)
                    }
                },
                onClick = {},
            )
            .padding(
                start = indent + 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp,
            ),
    ) {
        // The header also receives onLongPress, so a long press on the header opens the same menu
        // as one on the body. The trailing "you" label is passed in only for own comments.
        CommentHeaderRow(
            comment,
            dateText,
            onLongPress,
            replyTo = replyToName,
            content = if (isOwn) {
                {
                    Text(
                        stringResource(R.string.shorts_comments_you),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().labelSmall
                    )
                }
            } else null,
        )

        // commentThreadLine wraps the body column and applies the thread styling to the body,
        // translate button and action row.
        Column(
            modifier = commentThreadLine(Modifier.fillMaxWidth()),
        ) {
            // A loaded translation's text replaces the original. When neither exists, "" is shown,
            // so a null content yields an empty body rather than a crash.
            val originalText = translation?.text ?: (comment.content ?: "")
            val linkColor = MaterialTheme.colorScheme.primary
            val defaultColor = MaterialTheme.colorScheme.onSurface
            // The linkified string is rebuilt only when the text or either theme color changes,
            // which avoids reparsing on every recomposition.
            val linkifiedText = remember(originalText, linkColor, defaultColor) {
                RichTextParser.buildLinkifiedText(
                    input = originalText,
                    linkColor = linkColor,
                    textColor = defaultColor
                )
            }

            val typo = AppTypography.currentTypography()
            // The body is fixed at 14sp whatever size bodySmall defines.
            val baseStyle = typo.bodySmall.copy(fontSize = 14.sp)

            // Link, mention and hashtag taps are handled by the rich text itself. A URL opens
            // through an ACTION_VIEW intent, and mentions and hashtags go to the caller's
            // callbacks.
            ClickableRichText(
                linkifiedText,
                baseStyle,
                { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                onMentionClick,
                onHashtagClick,
                onLongClick = onLongPress,
                onDoubleClick = {
                    onExpand()
                    scope.launch {
                        // The double tap on the body mirrors the row's double tap, so the pulse
                        // also fires when the gesture lands on the text.
                        likedScale.animateTo(1.2f)
                        likedScale.animateTo(1f)
                    }
                },
                maxLines = 6,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = CommentSpacing.replyIndent, top = 8.dp),
            )

            // The translate button is drawn only when a callback is supplied. The sheet always
            // supplies one.
            if (onTranslate != null) {
                // The button is inset by replyIndent to line up with the body text above it.
                Box(modifier = Modifier.padding(start = CommentSpacing.replyIndent)) {
                    // The two flags are derived from the model's entry for this comment. An entry
                    // with isTranslating set shows progress, and one with text shows the
                    // translated state.
                    TranslateButton(
                        null,
                        comment.content,
                        isTranslating = translation != null && translation.isTranslating,
                        isTranslated = translation?.text != null,
                        onTranslate = onTranslate,
                    )
                }
            }

            // A 4dp gap separates the body from the action row.
            Spacer(Modifier.height(4.dp))
            // Arguments are positional, in order: like count, liked flag, reply count, flag
            // callback and reply label. A null reply label becomes "".
            CommentActionRow(
                comment.likesCount,
                comment.hasLiked,
                comment.repliesCount,
                onFlag,
                replyText.orEmpty(),
                {
                    // onLike flips the current liked state. Unlike the double tap, which only ever
                    // likes, this button can also unlike.
                    onLike()
                    scope.launch {
                        // The like-button pulse uses the same two-step animation as the double
                        // tap.
                        likedScale.animateTo(1.2f)
                        likedScale.animateTo(1f)
                    }
                },
                onReply,
                iconModifier = Modifier.graphicsLayer { likedScale.value.let { scaleX = it; scaleY = it } },
            )
        }
    }
}
