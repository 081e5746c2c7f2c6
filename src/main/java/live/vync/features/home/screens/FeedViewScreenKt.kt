/*
 * Renders one post by id with its comment thread, a comment input and the sheets, dialogs and
 * overlays that its actions open. The feed state chooses what is shown: an error panel, the post
 * with its comments, or a spinner. The loaded comments are grouped into a tree by
 * buildCommentTree, then laid out as rows by flattenCommentRows. Each action calls the view model,
 * navigates by route string or sets the single sheet value, which the overlays at the end of the
 * root Box read by type. The comment rows and FeedCommentComposer share one CommentComposerState,
 * so a reply started in the list shows in the input.
 */
@file:JvmName("FeedViewScreenKt")

package live.vync.features.home.screens

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.video.autoplay.LocalVideoAutoplayScope
import app.video.autoplay.rememberVideoAutoplayScope
import mk.DeleteFeedOverlay
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import browser.LinkSecurityWarningScreen
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPickerConfig
import live.vync.core.theme.AppTypography
import live.vync.core.theme.ScreenBackground
import live.vync.core.theme.TextSecondary
import live.vync.core.utils.LinkUtils
import live.vync.core.utils.ShareHelper
import live.vync.core.utils.SecurityAnalysisResult
import live.vync.features.home.components.CommentInput
import live.vync.features.home.components.CommentItem
import live.vync.features.home.components.commentPlusAction
import live.vync.features.home.components.FeedCard
import live.vync.features.home.components.FeedViewHeader
import live.vync.features.home.components.HiddenFeedCard
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.atoms.RevealIdentityOverlay
import live.vync.features.home.components.bottomsheets.CommentMenuBottomSheet
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.home.components.organisms.CommentId
import live.vync.features.home.components.organisms.CommentReportTarget
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.FeedReportTarget
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromComment
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.social.features.home.models.Comment
import live.social.features.home.models.Feed
import live.social.features.home.models.commentsOff
import live.social.features.home.models.flattenCommentRows
import live.social.features.home.models.MAX_COMMENT_NESTING
import live.social.features.home.models.RepliesReveal
import live.social.features.home.models.profileUsername
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.home.viewmodel.CommentsSuccess
import live.vync.features.home.viewmodel.FeedSelection
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.Feed as SharedPostPreview

/**
 * Takes the post id from the route and a NavController for every move away from the screen. The
 * view model comes from Hilt unless one is passed in. Loading is started by the LaunchedEffect
 * keyed on feedId. Everything after that reacts to the view model's flows and to the local state
 * remembered below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun FeedViewScreen(
    feedId: String,
    navigator: NavController,
    model: FeedViewViewModel = hiltViewModel()
) {
    // Captured once here and used later by callbacks for toasts, the clipboard, the share chooser,
    // the link check and opening links.
    val context = LocalContext.current

    // A blank id returns before any flow is collected or the feed is loaded.
    if (feedId.isBlank()) {
        // This path draws no header and uses the plain screen background rather than the theme
        // colour used by the loaded screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ScreenBackground)
                .windowInsetsPadding(WindowInsets.statusBars),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Invalid feed ID",
                color = TextSecondary,
                style = AppTypography.bodyMedium
            )
        }
        return
    }

    // Only SelectionError and SelectedFeed are handled by name. Any other value falls to the
    // spinner branch.
    val feedState by model.feedDetails.collectAsStateWithLifecycle()
    // Rows are built only from a CommentsSuccess value. Every other value counts as loading.
    val commentsState by model.comments.collectAsStateWithLifecycle()
    // Maps a comment id to its RepliesReveal. A missing entry is treated as a fresh
    // RepliesReveal() when the plus action is built.
    val expandedReplies by model.repliesReveals.collectAsStateWithLifecycle()
    // Compared with the feed author's id to mark the post as the viewer's own. Compared with both
    // author fields of a comment for the same check.
    val currentUserId by model.currentUserIdState.collectAsStateWithLifecycle()
    // Keyed by comment id. A comment with no entry is passed a null translation.
    val commentTranslations by model.commentTranslations.collectAsStateWithLifecycle()

    // Shared state: comment rows call startReply on it, the media picker appends to its
    // mediaItems, and FeedCommentComposer reads and clears it. It must be remembered at this level
    // so all three see the same instance.
    val commentComposerState = remember { CommentComposerState() }

    val listState = rememberLazyListState()
    // Holds one open sheet at a time, so opening any sheet replaces the one before it. closeSheet
    // resets it to NoSheet. Each overlay at the end of the root Box checks for its own type with
    // as? or is.
    var sheet by remember { mutableStateOf<FeedSheet>(NoSheet) }
    val coroutineScope = rememberCoroutineScope()
    // Kept apart from sheet, so the media picker can open without closing the sheet that is
    // currently set.
    var mediaPickerOpen by remember { mutableStateOf(false) }
    // The three link-warning values are set together and cleared together. The warning is drawn
    // only when the flag is set and an analysis result is present.
    var linkWarningVisible by remember { mutableStateOf(false) }
    var linkWarningUrl by remember { mutableStateOf("") }
    var linkSafety by remember { mutableStateOf<SecurityAnalysisResult?>(null) }

    // Reads feedState when called, not when composed, so callbacks see the latest loaded feed. It
    // returns null until a feed is selected.
    fun currentFeed(): Feed? = (feedState as? FeedSelection.SelectedFeed)?.feed

    fun closeSheet() {
        sheet = NoSheet
    }

    // Takes the username from whatever feed is loaded, not from the id passed in. It falls back to
    // an empty string while no feed is selected.
    fun openShareSheet(id: String, text: String) {
        val username = currentFeed()?.user?.username ?: ""
        sheet = ShareSheet(ShareData(id, text, username))
    }

    // Loads the post without refresh and reloads comments from scratch. It runs on entry and from
    // the Retry button, so a retry reloads both the post and its comments.
    fun loadFeed() {
        model.loadFeedDetails(feedId, refresh = false)
        model.loadComments(feedId, clearExisting = true)
    }

    // Runs again only when the route id changes, not on each recomposition.
    LaunchedEffect(feedId) {
        loadFeed()
    }

    // Posting comments uses the id the model loaded, which falls back to the route feedId until
    // it is known.
    val currentFeedId by model.currentFeedId.collectAsState()
    // Used for posting comments and for the comment_detail route. Loading more comments,
    // refreshing and deleting a comment still use the route feedId.
    val commentFeedId = currentFeedId ?: feedId

    // Children are stacked in declaration order, so the sheets and dialogs declared after the
    // Column draw above it. Two of them also raise themselves with zIndex.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            FeedViewHeader({ navigator.popBackStack() }, Modifier.fillMaxWidth())

            // Each branch takes the remaining height with weight(1f), which keeps the input or the
            // comments-off text pinned below it.
            when (val state = feedState) {
                is FeedSelection.SelectionError -> {
                    // An error that loading again cannot mend is shown as a removed post.
                    val isDeleted = !state.canRetry
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows a different symbol for a removed post than for an error that
                            // can be retried.
                            Text(
                                text = if (isDeleted) "\uD83D\uDDD1\uFE0F" else "\u26A0\uFE0F",
                                fontSize = 40.sp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = if (isDeleted) {
                                    stringResource(R.string.feed_detail_post_deleted)
                                } else {
                                    stringResource(R.string.feed_detail_error_title)
                                },
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = if (isDeleted) {
                                    stringResource(R.string.feed_detail_post_deleted_subtitle)
                                } else {
                                    stringResource(R.string.feed_detail_error_subtitle)
                                },
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = AppTypography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            // The Retry button is shown only when the error can be retried. Both
                            // cases keep the Go back button.
                            if (!isDeleted) {
                                Button(onClick = { loadFeed() }) {
                                    Text(stringResource(R.string.feed_detail_retry))
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                            OutlinedButton(onClick = { navigator.popBackStack() }) {
                                Text(stringResource(R.string.feed_detail_go_back))
                            }
                        }
                    }
                }

                is FeedSelection.SelectedFeed -> {
                    val feed = state.feed
                    // A null isHidden counts as not hidden. A hidden post shows only the unhide
                    // card, with no comment list, but the comment input below is still shown.
                    if (feed.isHidden == true) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            HiddenFeedCard(feed.id, { id -> model.unhideFeed(id) })
                        }
                    } else {
                        // Rebuilt only when the comment state or the revealed replies change.
                        // Until the first page arrives there are no rows.
                        val commentRows = remember(commentsState, expandedReplies) {
                            // Copied into a local value so the smart cast to CommentsSuccess holds
                            // inside the block.
                            val current = commentsState
                            if (current is CommentsSuccess) {
                                // The comments are first nested into a tree, then flattened into
                                // rows with nesting levels according to which replies are
                                // revealed. For example, if a root comment has two loaded replies
                                // and none are revealed, the rows depend on flattenCommentRows and
                                // the reveal map.
                                flattenCommentRows(buildCommentTree(current.comments), expandedReplies)
                            } else {
                                emptyList()
                            }
                        }
                        val isCommentsLoading = commentsState !is CommentsSuccess
                        // Only a loaded list can have more pages, so the load-more row never
                        // shows during loading.
                        val hasMoreComments = (commentsState as? CommentsSuccess)?.hasMore ?: false

                        // isRefreshing is passed as false, so the indicator is not tied to a
                        // loading state. A pull refreshes the post through refreshFeed instead of
                        // loadFeedDetails, and reloads comments from scratch as an initial load.
                        PullToRefreshBox(
                            isRefreshing = false,
                            onRefresh = {
                                model.refreshFeed(feedId)
                                model.loadComments(feedId, clearExisting = true, isInitial = true)
                            },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            // The autoplay scope is provided to everything inside the list, so
                            // video cards can use the viewport that the list reports.
                            val autoplayScope = rememberVideoAutoplayScope()
                            CompositionLocalProvider(LocalVideoAutoplayScope provides autoplayScope) {
                                // Each time the list is positioned, it reports its layout
                                // coordinates to the autoplay scope.
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onGloballyPositioned { autoplayScope.updateViewport(it, 0f, 0f) },
                                    state = listState
                                ) {
                                    item {
                                        // Arguments are passed by position, so their order must
                                        // match FeedCard's parameter list. The constants and nulls
                                        // here are kept exactly as they are.
                                        FeedCard(
                                            feed,
                                            true,
                                            null,
                                            true,
                                            currentUserId,
                                            {},
                                            { userId -> navigator.navigate("user_profile/$userId") },
                                            { tag -> navigator.navigate("hashtag/$tag") },
                                            {
                                                // Toggles by the captured feed's hasLiked. A null
                                                // value counts as not liked and leads to likeFeed.
                                                if (feed.hasLiked == true) model.unlikeFeed(feed.id) else model.likeFeed(feed.id)
                                            },
                                            {
                                                // Toggles the same way by isSaved. A null value
                                                // counts as not saved and leads to saveFeed.
                                                if (feed.isSaved == true) model.unsaveFeed(feed.id) else model.saveFeed(feed.id)
                                            },
                                            null,
                                            { id, text -> openShareSheet(id, text) },
                                            { pollId, optionId -> model.votePoll(feed.id, pollId, optionId) },
                                            { id, text, _ ->
                                                sheet = SendToChatSheet(
                                                    ShareData(id, text, currentFeed()?.user?.username ?: "")
                                                )
                                            },
                                            { id -> sheet = RepostSheet(id) },
                                            { username -> navigator.navigate("user_profile/$username") },
                                            { images, index -> sheet = ImageViewerSheet(images, index) },
                                            { _ -> navigator.navigate("video_player/${feed.id}?authorScope=false") },
                                            { id ->
                                                sheet = FeedMenuSheet(
                                                    id,
                                                    feed.user?.id != null && feed.user?.id == currentUserId,
                                                    feed.commentsOff,
                                                    false
                                                )
                                            },
                                            { _, _, _ -> },
                                            { url ->
                                                linkWarningUrl = url
                                                // The check answers through its callback; the url
                                                // and result are set before the visible flag so the
                                                // overlay never sees a partial state.
                                                LinkUtils.checkLinkSecurity(context, url) { _, analysis ->
                                                    linkSafety = analysis
                                                    linkWarningVisible = true
                                                }
                                            },
                                            null,
                                            { communityId -> navigator.navigate("community_details/$communityId") },
                                            null,
                                            null,
                                            false,
                                            Modifier.fillMaxWidth()
                                        )
                                    }
                                    item {
                                        // Shows the count reported on the post, or 0 when it is
                                        // null, not the number of rows loaded.
                                        val count = feed.comments ?: 0
                                        Text(
                                            text = stringResource(R.string.comments_count, count),
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp, vertical = 16.dp),
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                                        )
                                    }
                                    // While comments load, a single spinner row replaces the rows.
                                    // The post card and the count row stay in place.
                                    if (isCommentsLoading) {
                                        item {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                CircularProgressIndicator()
                                            }
                                        }
                                    } else {
                                        // Rows are keyed by comment id, and LazyColumn needs keys
                                        // to be unique, so a comment id may appear only once in
                                        // the flattened rows.
                                        items(commentRows, key = { it.comment.id }) { row ->
                                            val comment = row.comment
                                            // A null or blank body leaves content null. That makes
                                            // onTranslate null, so no translate action is offered
                                            // for that comment.
                                            val content = comment.content?.takeUnless { it.isBlank() }
                                            // onLike sends the opposite of the current hasLiked
                                            // value. onDelete opens the comment menu rather than
                                            // deleting anything. The profile route uses the
                                            // userDetails id when present and otherwise the user
                                            // field.
                                            CommentItem(
                                                comment,
                                                row.nestingLevel,
                                                onLike = { model.setCommentLike(comment.id, !comment.hasLiked) },
                                                onReply = { commentComposerState.startReply(comment) },
                                                onDelete = { sheet = CommentMenuSheet(comment) },
                                                onProfileClick = {
                                                    navigator.navigate("user_profile/${comment.userDetails?.id ?: comment.user}")
                                                },
                                                onMediaClick = { images, index -> sheet = ImageViewerSheet(images, index) },
                                                onMentionClick = { username -> navigator.navigate("user_profile/$username") },
                                                onHashtagClick = { tag -> navigator.navigate("hashtag/$tag") },
                                                onClick = { navigator.navigate("comment_detail/$commentFeedId/${comment.id}") },
                                                isReply = row.nestingLevel > 0,
                                                modifier = Modifier.fillMaxWidth(),
                                                // The plus fetches the replies, reveals three more of them or, with none
                                                // left or at the nesting cap, starts a reply.
                                                replyItem = commentPlusAction(
                                                    comment,
                                                    expandedReplies[comment.id] ?: RepliesReveal(),
                                                    row.nestingLevel < MAX_COMMENT_NESTING,
                                                    CommentLambda(model, comment, 0),
                                                    CommentLambda(model, comment, 1),
                                                    { commentComposerState.startReply(comment) }
                                                ),
                                                translation = commentTranslations[comment.id],
                                                onTranslate = content?.let {
                                                    { model.translateComment(comment.id, it, Locale.getDefault().language) }
                                                }
                                            )
                                        }
                                    }
                                    // Shown only when the loaded state says more pages exist.
                                    // Tapping it calls loadComments with the route id and default
                                    // arguments, and shows no ripple.
                                    if (hasMoreComments) {
                                        item {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp)
                                                    .clickable(
                                                        interactionSource = remember { MutableInteractionSource() },
                                                        indication = null
                                                    ) { model.loadComments(feedId) },
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    text = stringResource(R.string.comments_load_more),
                                                    color = TextSecondary,
                                                    style = AppTypography.bodySmall
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                    // The spinner sits inside a weighted LazyColumn, so it takes the same space as
                    // the loaded list.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(32.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }

            // Re-reads the feed state after the branch above. The comments-off text and the input
            // both need a selected feed, so the error and loading states show neither.
            val shownFeed = currentFeed()
            if (shownFeed != null && shownFeed.commentsOff) {
                Text(
                    text = stringResource(R.string.feed_comments_turned_off),
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(horizontal = 24.dp, vertical = 18.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyMedium
                )
            } else if (shownFeed != null) {
                // Given commentFeedId so that new comments go to the id the model loaded. Tapping
                // the media action opens the picker, which is drawn further down.
                FeedCommentComposer(
                    commentComposerState,
                    model,
                    commentFeedId,
                    { mediaPickerOpen = true },
                    Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                )
            }
        }

        if (mediaPickerOpen) {
            // Selected files are added to the media already chosen rather than replacing it, and
            // the picker closes after each choice. The config values are passed by position.
            MediaPickerBottomSheet(
                MediaPickerConfig(true, 4, true, true, true),
                onDismiss = { mediaPickerOpen = false },
                onMediaSelected = { files ->
                    commentComposerState.mediaItems = commentComposerState.mediaItems + files
                    mediaPickerOpen = false
                }
            )
        }

        // The image viewer is always composed and is shown through its visible flag. zIndex 9999
        // puts it above the content, and the link warning uses 10000 to sit above the viewer.
        val imageViewer = sheet as? ImageViewerSheet
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(9999f)
        ) {
            // With no viewer sheet open, it gets an empty list and index 0.
            ImageViewerOverlay(
                imageViewer != null,
                imageViewer?.images ?: emptyList(),
                imageViewer?.initialIndex ?: 0,
                ::closeSheet
            )
        }

        // The !! below relies on the null check made here in the same composition.
        if (linkWarningVisible && linkSafety != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(10000f)
            ) {
                // The first action only clears the warning. The second opens the URL, then clears
                // the same three values.
                LinkSecurityWarningScreen(
                    linkWarningUrl,
                    linkSafety!!,
                    {
                        linkWarningVisible = false
                        linkWarningUrl = ""
                        linkSafety = null
                    },
                    {
                        // Reads linkWarningUrl when the button is tapped, before it is cleared on
                        // the next line.
                        LinkUtils.openLink(context, linkWarningUrl)
                        linkWarningVisible = false
                        linkWarningUrl = ""
                        linkSafety = null
                    }
                )
            }
        }

        val repostSheet = sheet as? RepostSheet
        // Present only while the sheet is a RepostSheet. The string lookups and rememberViewerId
        // below are therefore called only while it is open.
        if (repostSheet != null) {
            // stringResource can only be called during composition. The texts are resolved here so
            // the callbacks below can show them.
            val repostSuccess = stringResource(R.string.feed_repost_success)
            val undoRepostSuccess = stringResource(R.string.feed_undo_repost_success)
            // The loaded post is used only when it matches the sheet's id. Otherwise hasReposted
            // is false.
            val repostFeed = currentFeed()?.takeIf { it.id == repostSheet.feedId }
            val viewerId = rememberViewerId()
            // Without a matching loaded post this is false, so the sheet offers a repost rather
            // than an undo.
            val hasReposted = repostFeed != null && viewerHasReposted(repostFeed, viewerId)
            // Arguments by position: dismiss, repost, quote, whether already reposted, and undo.
            RepostBottomSheet(
                ::closeSheet,
                {
                    model.repostFeed(repostSheet.feedId)
                    // The success toast appears as soon as the call is made, not after the view
                    // model reports a result.
                    Toast.makeText(context, repostSuccess, Toast.LENGTH_SHORT).show()
                    closeSheet()
                },
                {
                    // The sheet is closed before navigating, so it is not still set when the quote
                    // screen opens.
                    closeSheet()
                    navigator.navigate("quote/${repostSheet.feedId}")
                },
                hasReposted,
                {
                    model.unrepostFeed(repostSheet.feedId)
                    Toast.makeText(context, undoRepostSuccess, Toast.LENGTH_SHORT).show()
                    closeSheet()
                }
            )
        }

        val feedMenu = sheet as? FeedMenuSheet
        if (feedMenu != null) {
            // If the loaded post no longer matches the menu's id, menuFeed is null. The archived,
            // deleted and hidden flags then read false and the author name is empty.
            val menuFeed = currentFeed()?.takeIf { it.id == feedMenu.feedId }
            val authorName = menuFeed?.user?.username ?: ""
            // Block is offered with a dialog only when the author id is known; otherwise it just
            // closes the menu. Hide also pops the screen, since a hidden post is not shown here.
            // Delete and Report replace the menu with their own sheet.
            FeedMenuBottomSheet(
                onDismiss = ::closeSheet,
                isOwnPost = feedMenu.isOwner,
                authorName = authorName,
                isArchived = menuFeed?.isArchived == true,
                isDeleted = menuFeed?.isDeleted == true,
                isHidden = menuFeed?.isHidden == true,
                // Owner-only actions are offered to the owner.
                onEdit = if (feedMenu.isOwner) {
                    {
                        closeSheet()
                        navigator.navigate("edit_feed/${feedMenu.feedId}")
                    }
                } else {
                    null
                },
                onCopyLink = { ShareHelper.copyShareLink(context, feedMenu.feedId) },
                onArchiveToggle = {
                    if (menuFeed?.isArchived == true) model.restoreFeed(feedMenu.feedId) else model.archiveFeed(feedMenu.feedId)
                    closeSheet()
                },
                onDelete = { sheet = DeleteFeedSheet(feedMenu.feedId) },
                onRestore = {
                    model.restoreFeed(feedMenu.feedId)
                    closeSheet()
                },
                onAbout = { sheet = PostInfoDialog },
                onBlock = {
                    val author = menuFeed?.user
                    if (author?.id != null) sheet = BlockUserDialog(author.id, authorName) else closeSheet()
                },
                onHide = {
                    model.hideFeed(feedMenu.feedId)
                    closeSheet()
                    navigator.popBackStack()
                },
                onUnhide = {
                    model.unhideFeed(feedMenu.feedId)
                    closeSheet()
                },
                onReport = { sheet = ReportSheet(FeedReportTarget(feedMenu.feedId)) },
            )
        }

        // PostInfoDialog is compared by type with is, so no value from it is read.
        if (sheet is PostInfoDialog) {
            val infoFeed = currentFeed()
            AlertDialog(
                onDismissRequest = ::closeSheet,
                confirmButton = {
                    TextButton(onClick = ::closeSheet) {
                        Text("Close")
                    }
                },
                title = { Text("Post info") },
                text = {
                    Column {
                        // User lines are shown only when the post has a user. A missing username
                        // or name prints N/A, and the bio line is left out when it is null.
                        val user = infoFeed?.user
                        if (user != null) {
                            Text(
                                text = "Username: " + (user.username ?: "N/A"),
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = AppTypography.bodyMedium
                            )
                            Text(
                                text = "Name: " + (user.full_name ?: "N/A"),
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = AppTypography.bodyMedium
                            )
                            val bio = user.bio
                            if (bio != null) {
                                Text(
                                    text = "Bio: $bio",
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    style = AppTypography.bodyMedium
                                )
                            }
                        }
                        if (infoFeed != null) {
                            val createdAt = infoFeed.createdAt
                            if (createdAt != null) {
                                // Starts as the raw string, so any parse failure or a null result
                                // still shows the text as received.
                                var postedAt = createdAt
                                try {
                                    // Both formats are created on each composition of the dialog.
                                    // Each is used only here, on the main thread.
                                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                                    val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                                    // The trailing Z and any fractional seconds are cut off first,
                                    // so a value with milliseconds and Z is reduced to the bare
                                    // yyyy-MM-dd'T'HH:mm:ss form. DateFormat.parse ignores text
                                    // after the matched prefix, so an offset like +02:00 is
                                    // dropped. The wall time is read as UTC and shown in the
                                    // device's zone.
                                    val date = inputFormat.parse(createdAt.substringBefore(".").substringBefore("Z"))
                                    // parse may return null without throwing. In that case
                                    // postedAt keeps the raw value.
                                    if (date != null) {
                                        postedAt = outputFormat.format(date)
                                    }
                                } catch (e: Exception) {
                                    // Unparseable dates are shown as received
                                }
                                Text(
                                    text = "Posted: $postedAt",
                                    modifier = Modifier.padding(top = 8.dp),
                                    color = TextSecondary,
                                    style = AppTypography.bodySmall
                                )
                            }
                        }
                    }
                }
            )
        }

        val reportSheet = sheet as? ReportSheet
        if (reportSheet != null) {
            val target = reportSheet.target
            val feedTarget = target as? FeedReportTarget
            // A feed is reported with its preview only while it is still the loaded post. Comments
            // are looked up in the loaded list, so replies that are present are found too.
            val reportedFeed = feedTarget?.let { t -> currentFeed()?.takeIf { it.id == t.feedId } }
            val commentTarget = target as? CommentReportTarget
            val reportedComment = commentTarget?.let { t ->
                (commentsState as? CommentsSuccess)?.comments?.firstOrNull { it.id == t.commentId }
            }
            // A report whose subject is not found has a null preview.
            val preview = if (reportedFeed != null) {
                toSubjectFromFeed(reportedFeed)
            } else if (reportedComment != null) {
                toSubjectFromComment(reportedComment)
            } else {
                null
            }
            // The author id comes from the reported post's user, or else from the comment's
            // userDetails id, or else its user field.
            val authorId = reportedFeed?.user?.id
                ?: reportedComment?.let { it.userDetails?.id ?: it.user }
            // The hide action is passed only for post reports. Comment reports get null.
            val onHideFeed: (() -> Unit)? = if (feedTarget == null) {
                null
            } else {
                { model.hideFeed(feedTarget.feedId) }
            }
            // The first when is used as an argument value, so it must be exhaustive. A new report
            // target kind needs a branch here and in the submit lambda. Reports go straight to the
            // repositories held by the model, not through a view model method.
            ReportBottomSheet(
                when (target) {
                    is FeedReportTarget -> FeedKey(target.feedId)
                    is CommentReportTarget -> CommentId(target.commentId)
                },
                ::closeSheet,
                { reason, category, description ->
                    when (target) {
                        is CommentReportTarget ->
                            model.commentRepository.reportComment(target.commentId, reason, description, category)

                        is FeedReportTarget ->
                            model.interactionService.repository.reportFeed(target.feedId, reason, description, category)
                    }
                },
                preview,
                authorId.toNonBlankField(model::blockUser),
                onHideFeed
            )
        }

        val commentMenu = sheet as? CommentMenuSheet
        if (commentMenu != null) {
            val comment = commentMenu.comment
            // A comment counts as the viewer's own if either its user field or its userDetails id
            // equals the current user id.
            val isOwnComment = comment.user == currentUserId ||
                comment.userDetails?.id == currentUserId
            val authorName = comment.profileUsername() ?: ""
            // Only these two author names, in any letter case, count as anonymous.
            val isAnonymous = authorName.equals("anonymous", ignoreCase = true) ||
                authorName.equals("Anonymous User", ignoreCase = true)
            // For the viewer's own comments, the owner action only shows a coming-soon toast.
            // Others get no owner action.
            val onOwnerAction: (() -> Unit)? = if (isOwnComment) {
                { Toast.makeText(context, R.string.coming_soon, Toast.LENGTH_SHORT).show() }
            } else {
                null
            }
            // Blocking is offered only for other people's comments.
            val onBlockAuthor: (() -> Unit)? = if (!isOwnComment) {
                { sheet = BlockUserDialog(comment.userDetails?.id ?: comment.user, authorName) }
            } else {
                null
            }
            CommentMenuBottomSheet(
                ::closeSheet,
                isOwnComment,
                authorName,
                isAnonymous,
                onOwnerAction,
                {
                    // Copies the comment body into the system clipboard with the label "comment".
                    // Nothing happens when the clipboard service is not available.
                    context.getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText("comment", comment.content))
                },
                {
                    // Shares the comment body as plain text through the system chooser with no
                    // title.
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, comment.content)
                    context.startActivity(Intent.createChooser(intent, null))
                },
                {
                    // Deletes by the route feedId, then closes the menu.
                    model.deleteComment(feedId, comment.id)
                    closeSheet()
                },
                onBlockAuthor,
                { sheet = ReportSheet(CommentReportTarget(comment.id)) }
            )
        }

        val deleteRequest = sheet as? DeleteFeedSheet
        // The overlay is always composed and driven by its visible flag. The actions guard with
        // let, so they do nothing when no delete request is open. Moving to the bin archives the
        // post (restoreFeed brings it back); deleting permanently removes it.
        DeleteFeedOverlay(
            deleteRequest != null,
            ::closeSheet,
            {
                // After either, the screen leaves because the post is no longer shown.
                deleteRequest?.let { model.archiveFeed(it.feedId) }
                closeSheet()
                navigator.popBackStack()
            },
            {
                deleteRequest?.let { model.permanentlyDeleteFeed(it.feedId) }
                closeSheet()
                navigator.popBackStack()
            }
        )

        val shareSheet = sheet as? ShareSheet
        // The share sheet and the send-to-chat picker both build a preview from the first 100
        // characters of the text. Choosing send-to-chat replaces the share sheet with the picker,
        // reusing the same data.
        if (shareSheet != null) {
            val data = shareSheet.data
            ShareBottomSheet(
                data.feedId,
                data.text,
                ::closeSheet,
                { sheet = SendToChatSheet(shareSheet.data) },
                sharePayload = SharedPostPreview(data.feedId, data.text.take(100))
            )
        }

        val sendToChat = sheet as? SendToChatSheet
        if (sendToChat != null) {
            val data = sendToChat.data
            // Messages reported by the picker are shown as short toasts.
            ConversationPickerBottomSheet(
                SharedPostPreview(data.feedId, data.text.take(100)),
                { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                ::closeSheet
            )
        }

        val blockDialog = sheet as? BlockUserDialog
        if (blockDialog != null) {
            // Confirming blocks the user, closes the dialog and pops the screen. This also happens
            // when the dialog was opened from a comment menu.
            AlertDialog(
                onDismissRequest = ::closeSheet,
                confirmButton = {
                    TextButton(onClick = {
                        model.blockUser(blockDialog.userId)
                        closeSheet()
                        navigator.popBackStack()
                    }) {
                        Text(stringResource(R.string.cta_block))
                    }
                },
                dismissButton = {
                    TextButton(onClick = ::closeSheet) {
                        Text(stringResource(R.string.cta_cancel))
                    }
                },
                title = {
                    Text(
                        text = stringResource(R.string.block_confirm_title, blockDialog.username),
                        style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                },
                text = { Text(stringResource(R.string.block_confirm_message)) }
            )
        }

        val revealFeed = currentFeed()
        // The overlay needs a loaded post that is both revealed and marked as posted anonymously.
        // A null in either flag keeps it hidden.
        if (revealFeed != null && revealFeed.isRevealed == true && revealFeed.isUserAnonymous == true) {
            // The flow is created once per feed id. It starts as true, so the overlay stays hidden
            // until the stored value arrives.
            val revealSeen by remember(feedId) { model.observeRevealSeen(feedId) }.collectAsState(initial = true)
            if (!revealSeen) {
                // Marks the reveal as seen once per feed id while the overlay is composed.
                LaunchedEffect(feedId) {
                    model.markRevealSeen(feedId)
                }
                // The avatar prefers display_avatar_url over avatar_url. The share action opens
                // the share sheet with empty text, and the second action does nothing.
                RevealIdentityOverlay(
                    revealFeed.user?.username ?: "",
                    revealFeed.user?.full_name ?: "",
                    revealFeed.user?.let { it.display_avatar_url ?: it.avatar_url },
                    { openShareSheet(revealFeed.id, "") },
                    {},
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Lays out the comment input from the composer state and sends through the view model: a reply
 * goes under the comment it answers, attached media as their uris.
 */
@Composable
private fun FeedCommentComposer(
    state: CommentComposerState,
    model: FeedViewViewModel,
    feedId: String,
    onMediaClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Used only for the coming-soon toast.
    val context = LocalContext.current
    val replyTarget = state.replyTo
    // Only MediaFile items are shown and sent. Other items left in mediaItems stay in the state
    // until it is cleared or changed.
    val media = state.mediaItems.filterIsInstance<MediaFile>()
    // A reply takes priority. With no reply, no media and no gif, the add prompt is shown. For
    // example, one attached image with no reply gives the caption prompt.
    val placeholderTitle = if (replyTarget != null) {
        stringResource(R.string.comment_reply)
    } else if (media.isEmpty() && state.mediaRequest == null) {
        stringResource(R.string.comment_add)
    } else {
        stringResource(R.string.comment_add_caption)
    }
    // The name comes from userDetails first and falls back to the comment's own username. It is
    // null when no reply is open.
    val replyAuthorName = replyTarget?.let { comment ->
        comment.userDetails?.username ?: comment.username
    }

    // Text edits write straight into the shared state. Arguments are passed by position up to the
    // boolean, then by name.
    CommentInput(
        state.text,
        { text -> state.text = text },
        model.mentionFetcher,
        {
            // Blank text with no media sends nothing.
            if (state.text.isNotBlank() || media.isNotEmpty()) {
                // The parent id is null for a top-level comment. The empty list and the trailing
                // null are passed unchanged.
                model.addComment(
                    feedId,
                    state.text.trim(),
                    replyTarget?.id,
                    emptyList(),
                    media,
                    null
                )
                // The input is cleared right after the call, before any result comes back, so a
                // failed send does not restore the text, the reply target or the media.
                state.text = ""
                state.replyTo = null
                state.mediaRequest = null
                state.mediaItems = emptyList()
            }
        },
        placeholderTitle,
        replyAuthorName,
        { state.replyTo = null },
        { Toast.makeText(context, R.string.coming_soon, Toast.LENGTH_SHORT).show() },
        onMediaClick,
        false,
        media = media,
        onRemoveMedia = { removed -> state.mediaItems = state.mediaItems - removed },
        gif = state.mediaRequest,
        onRemoveGif = { state.mediaRequest = null },
        modifier = modifier
    )
}

// Groups replies under their parents; replies without a loaded parent are dropped.
private fun buildCommentTree(comments: List<Comment>): List<Comment> {
    // Map from parent id to that parent's replies, kept in input order. Roots are collected
    // separately.
    val repliesByParent = LinkedHashMap<String?, MutableList<Comment>>()
    val roots = ArrayList<Comment>()
    for (comment in comments) {
        val parent = comment.parent
        // A comment with no parent is a root. Everything else waits under its parent's id.
        if (parent == null) {
            roots.add(comment)
            continue
        }
        repliesByParent.getOrPut(parent) { ArrayList() }.add(comment)
    }
    // Only comments reachable from a root are kept. For example, with A as a root, B under A, C
    // under B and D under an id that was not loaded, the result is A holding B, which holds C, and
    // D is dropped. Roots are sorted by createdAt.
    return roots.map { withReplies(repliesByParent, it) }.sortedBy { it.createdAt }
}

/**
 * Recursion starts only from roots and follows parent ids, so a comment whose parent chain never
 * reaches a root is never visited. Each level of replies is sorted by createdAt.
 */
private fun withReplies(repliesByParent: LinkedHashMap<String?, MutableList<Comment>>, comment: Comment): Comment {
    val replies = repliesByParent[comment.id]?.map { withReplies(repliesByParent, it) } ?: emptyList()
    val sortedReplies = replies.sortedBy { it.createdAt }
    // A zero or negative reported count becomes 0.
    val knownRepliesCount = comment.repliesCount.takeIf { it > 0 } ?: 0
    // Returns a copy. The count is the larger of the loaded and reported numbers. For example, a
    // reported 5 with 2 loaded gives 5, and a reported 0 with 3 loaded gives 3.
    return comment.copy(
        repliesCount = maxOf(sortedReplies.size, knownRepliesCount),
        replies = sortedReplies
    )
}
