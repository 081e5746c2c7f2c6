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
import autoplay.LocalVideoAutoplayScope
import autoplay.rememberVideoAutoplayScope
import autoplay.trackAutoplayViewport
import dagger.hilt.android.EntryPointAccessors
import mk.DeleteFeedOverlay
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import browser.LinkSecurityWarningScreen
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaPickerConfig
import live.vync.core.theme.AppTypography
import live.vync.core.theme.ScreenBackground
import live.vync.core.theme.TextSecondary
import live.vync.core.utils.LinkSafetyResult
import live.vync.core.utils.analyzeLink
import live.vync.core.utils.copyFeedLink
import live.vync.features.home.components.CommentInput
import live.vync.features.home.components.CommentThreadItem
import live.vync.features.home.components.FeedCard
import live.vync.features.home.components.FeedViewHeader
import live.vync.features.home.components.HiddenFeedCard
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.SingleFeedPlayerEntryPoint
import live.vync.features.home.components.atoms.RevealIdentityOverlay
import live.vync.features.home.components.bottomsheets.CommentMenuBottomSheet
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.home.components.organisms.CommentReportSubject
import live.vync.features.home.components.organisms.CommentReportTarget
import live.vync.features.home.components.organisms.FeedReportTarget
import live.vync.features.home.components.organisms.FeedReportSubject
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.commentReportPreview
import live.vync.features.home.components.organisms.feedReportPreview
import live.vync.features.home.components.organisms.reportBlockOption
import live.social.features.home.models.Comment
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.Feed
import live.social.features.home.models.commentsOff
import live.social.features.home.models.flattenCommentRows
import live.social.features.home.models.profileUsername
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.home.viewmodel.CommentsState
import live.vync.features.home.viewmodel.FeedViewState
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.mentions.MentionController
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.SharedPostPreview
import playerhandoff.PlayerHandoffEntryPoint

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun FeedViewScreen(
    feedId: String,
    navigator: NavController,
    model: FeedViewViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Both entry points are resolved through the application context, so they come from the
    // application-level component. remember limits the lookup to once per composition.
    val singleFeedPlayer = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            SingleFeedPlayerEntryPoint::class.java
        ).singleFeedPlayer()
    }
    val playerHandoffBridge = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            PlayerHandoffEntryPoint::class.java
        ).playerHandoffBridge()
    }

    // A blank id returns before any flow is collected or loadFeed is called. The two remembered
    // entry points above are still resolved.
    if (feedId.isBlank()) {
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

    val feedState = model.feedState.collectAsStateWithLifecycle()
    val commentsState by model.commentsState.collectAsStateWithLifecycle()
    val commentActionState = model.commentActionState.collectAsStateWithLifecycle()
    // Each event stream has its own LaunchedEffect keyed on the model. It restarts only if a
    // different model instance is supplied.
    LaunchedEffect(model) {
        model.messageEvents.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    val expandedReplies = model.expandedReplies.collectAsStateWithLifecycle()
    LaunchedEffect(model) {
        model.errorEvents.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    val currentUserId = model.currentUserId.collectAsStateWithLifecycle()
    val commentScreenStatus by model.commentScreenStatus.collectAsStateWithLifecycle()

    val commentComposerState = remember { CommentComposerState() }
    LaunchedEffect(model) {
        model.commentPostedEvents.collect { message ->
            commentComposerState.reset()
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    val listState = rememberLazyListState()
    // At most one sheet or dialog is open at a time. Opening another replaces it, and closeSheet
    // resets it to NoSheet.
    var sheet by remember { mutableStateOf<FeedSheet>(NoSheet) }
    var reportReason by remember { mutableStateOf("") }
    var reportDetails by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    var mediaPickerOpen by remember { mutableStateOf(false) }
    var linkWarningVisible by remember { mutableStateOf(false) }
    var linkWarningUrl by remember { mutableStateOf("") }
    var linkSafety by remember { mutableStateOf<LinkSafetyResult?>(null) }

    // Reads feedState when called, not when composed, so callbacks see the latest loaded feed. It
    // returns null in every state except Success.
    fun currentFeed(): Feed? = (feedState.value as? FeedViewState.Success)?.feed

    fun closeSheet() {
        sheet = NoSheet
    }

    // The username falls back to an empty string when no feed is loaded or it has no user.
    fun openShareSheet(id: String, text: String) {
        val username = currentFeed()?.user?.username ?: ""
        sheet = ShareSheet(ShareData(id, text, username))
    }

    // Loading reruns only when the route id changes, not on recomposition.
    LaunchedEffect(feedId) {
        model.loadFeed(feedId)
    }

    // The model may resolve the route id to a different one. Posting comments and toggling replies
    // use commentFeedId, which falls back to the route feedId until the resolved id is known.
    // Refresh, load-more, delete and reveal calls pass the route feedId.
    val resolvedFeedId by model.resolvedFeedId.collectAsState()
    val commentFeedId = resolvedFeedId ?: feedId

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            FeedViewHeader({ navigator.popBackStack() }, Modifier.fillMaxWidth())

            // Every branch takes weight(1f), so the composer or comments-off notice below stays
            // pinned at the bottom.
            when (val state = feedState.value) {
                is FeedViewState.Loading -> {
                    if (feedId.isBlank()) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "Invalid feed ID",
                                color = TextSecondary,
                                style = AppTypography.bodyMedium
                            )
                        }
                    } else {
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

                is FeedViewState.Error -> {
                    val isDeleted = state.isDeleted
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
                            // Retry is offered only for errors not flagged as deleted. Go Back is
                            // always shown.
                            if (!isDeleted) {
                                Button(onClick = { model.loadFeed(feedId) }) {
                                    Text("Retry")
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                            OutlinedButton(onClick = { navigator.popBackStack() }) {
                                Text("Go Back")
                            }
                        }
                    }
                }

                is FeedViewState.Success -> {
                    val feed = state.feed
                    // isHidden is nullable, and only an explicit true shows the hidden card. Null
                    // counts as visible.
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
                        // Rebuilt only when the comment state or the expanded set changes. In any
                        // state other than Loaded there are no rows.
                        val commentRows = remember(commentsState, expandedReplies.value) {
                            val current = commentsState
                            if (current is CommentsState.Loaded) {
                                flattenCommentRows(buildCommentTree(current.comments), expandedReplies.value)
                            } else {
                                emptyList()
                            }
                        }
                        val isCommentsLoading = commentsState is CommentsState.Loading
                        val isCommentsError = commentsState is CommentsState.Error
                        val commentsError = if (isCommentsError) {
                            (commentsState as CommentsState.Error).message
                        } else {
                            null
                        }
                        // Only a Loaded state can have more pages, so the load-more row never
                        // shows during loading or after an error.
                        val hasMoreComments = (commentsState as? CommentsState.Loaded)?.hasMore ?: false
                        val isRefreshing by model.isRefreshing.collectAsStateWithLifecycle()

                        PullToRefreshBox(
                            isRefreshing = isRefreshing,
                            onRefresh = { model.refresh(feedId) },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            // The autoplay scope is provided to everything inside the list, so
                            // video cards can use the viewport that trackAutoplayViewport
                            // measures.
                            val autoplayScope = rememberVideoAutoplayScope()
                            CompositionLocalProvider(LocalVideoAutoplayScope provides autoplayScope) {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .trackAutoplayViewport(autoplayScope),
                                    state = listState
                                ) {
                                    item {
                                        FeedCard(
                                            feed,
                                            true,
                                            null,
                                            true,
                                            currentUserId.value,
                                            {},
                                            { userId -> navigator.navigate("profile/$userId") },
                                            { tag -> navigator.navigate("hashtag/$tag") },
                                            { model.toggleLike(feed, feedId) },
                                            { model.toggleSave(feed, feedId) },
                                            null,
                                            { id, text -> openShareSheet(id, text) },
                                            { pollId, optionId -> model.votePoll(pollId, optionId) },
                                            { id, text, _ ->
                                                sheet = SendToChatSheet(
                                                    ShareData(id, text, currentFeed()?.user?.username ?: "")
                                                )
                                            },
                                            { id -> sheet = RepostSheet(id) },
                                            { username -> navigator.navigate("profile/$username") },
                                            { images, index -> sheet = ImageViewerSheet(images, index) },
                                            { videoUrl ->
                                                playerHandoffBridge.handoff(singleFeedPlayer, videoUrl)
                                                // The handoff runs before navigation, so the
                                                // video_player destination opens with the player
                                                // already handed over.
                                                navigator.navigate("video_player")
                                            },
                                            null,
                                            { id, reaction, previous -> model.react(id, reaction, previous) },
                                            { url ->
                                                linkWarningUrl = url
                                                // analyzeLink runs synchronously inside the click
                                                // handler. The url and result are set before the
                                                // visible flag so the overlay never sees a partial
                                                // state.
                                                linkSafety = analyzeLink(context, url)
                                                linkWarningVisible = true
                                            },
                                            null,
                                            { communityId -> navigator.navigate("community/$communityId") },
                                            null,
                                            null,
                                            false,
                                            Modifier.fillMaxWidth()
                                        )
                                    }
                                    item {
                                        // A missing comment count is shown as 0.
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
                                    when {
                                        // Loading takes precedence over an error. Comment rows are
                                        // listed only when neither applies.
                                        isCommentsLoading -> item {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                CircularProgressIndicator()
                                            }
                                        }

                                        commentsError != null -> item {
                                            Text(
                                                text = commentsError,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(horizontal = 16.dp),
                                                color = TextSecondary,
                                                style = AppTypography.bodyMedium
                                            )
                                        }

                                        else -> items(commentRows) { row ->
                                            CommentThreadItem(
                                                row = row,
                                                currentUserId = currentUserId.value,
                                                actionState = commentActionState.value,
                                                onReply = { comment -> commentComposerState.startReply(comment) },
                                                onMenuClick = { comment -> sheet = CommentMenuSheet(comment) },
                                                onToggleReplies = { commentId ->
                                                    model.toggleReplies(commentFeedId, commentId)
                                                }
                                            )
                                        }
                                    }
                                    if (hasMoreComments) {
                                        item {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp)
                                                    .clickable(
                                                        interactionSource = remember { MutableInteractionSource() },
                                                        indication = null
                                                    ) { model.loadMoreComments(feedId) },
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
            }

            // Neither the comments-off notice nor the composer appears while loading or after an
            // error. commentsOff takes precedence over the composer.
            if (feedState.value is FeedViewState.Success && currentFeed()?.commentsOff == true) {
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
            } else if (feedState.value is FeedViewState.Success) {
                FeedCommentComposer(
                    commentComposerState,
                    model.mentionController,
                    { content, parentId, mediaRequests, mediaList, classificationType ->
                        model.postComment(commentFeedId, content, parentId, mediaRequests, mediaList, classificationType)
                    },
                    { commentComposerState.openCamera(context) },
                    { mediaPickerOpen = true },
                    commentScreenStatus,
                    Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                )
            }
        }

        if (mediaPickerOpen) {
            // Selected files are appended to the composer, and the picker closes either way.
            MediaPickerBottomSheet(
                MediaPickerConfig(true, 4),
                onDismiss = { mediaPickerOpen = false },
                onMediaSelected = { files ->
                    commentComposerState.addMedia(files)
                    mediaPickerOpen = false
                }
            )
        }

        val imageViewer = sheet as? ImageViewerSheet
        // The image viewer is always composed and shown through its visible flag. zIndex 9999 puts
        // it above the list and the sheets drawn before it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(9999f)
        ) {
            ImageViewerOverlay(
                imageViewer != null,
                imageViewer?.images ?: emptyList(),
                imageViewer?.initialIndex ?: 0,
                ::closeSheet
            )
        }

        // The warning needs both the flag and a result. zIndex 10000 puts it above the image
        // viewer. Both callbacks clear all three fields so stale values never reappear.
        if (linkWarningVisible && linkSafety != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(10000f)
            ) {
                LinkSecurityWarningScreen(
                    linkWarningUrl,
                    linkSafety!!,
                    {
                        linkWarningVisible = false
                        linkWarningUrl = ""
                        linkSafety = null
                    },
                    {
                        linkWarningVisible = false
                        linkWarningUrl = ""
                        linkSafety = null
                    }
                )
            }
        }

        val repostSheet = sheet as? RepostSheet
        if (repostSheet != null) {
            // stringResource can only be called during composition. The texts are resolved here so
            // the coroutines below can show them after the call returns.
            val repostSuccess = stringResource(R.string.feed_repost_success)
            val undoRepostSuccess = stringResource(R.string.feed_undo_repost_success)
            // repostFeed is used only when the loaded post matches the sheet's id. Otherwise null
            // is passed on, and hasReposted is false.
            val repostFeed = (feedState.value as? FeedViewState.Success)?.feed
                ?.takeIf { it.id == repostSheet.feedId }
            val viewerId = rememberViewerId()
            val hasReposted = repostFeed != null && viewerHasReposted(repostFeed, viewerId)
            RepostBottomSheet(
                ::closeSheet,
                {
                    // The sheet closes at once, without waiting for the repost. The toast appears
                    // only after repost returns, and only while this composition's scope is alive.
                    coroutineScope.launch {
                        model.repost(repostSheet.feedId, repostFeed)
                        Toast.makeText(context, repostSuccess, Toast.LENGTH_SHORT).show()
                    }
                    closeSheet()
                },
                {
                    closeSheet()
                    navigator.navigate("quote/${repostSheet.feedId}")
                },
                hasReposted,
                {
                    coroutineScope.launch {
                        model.undoRepost(repostSheet.feedId, repostFeed)
                        Toast.makeText(context, undoRepostSuccess, Toast.LENGTH_SHORT).show()
                    }
                    closeSheet()
                }
            )
        }

        val feedMenu = sheet as? FeedMenuSheet
        if (feedMenu != null) {
            val isOwner = feedMenu.isOwner
            val linkCopied = stringResource(R.string.feed_copy_link_success)
            // Owner-only callbacks are null for non-owners.
            val onOwnerAction: (() -> Unit)? = if (isOwner) {
                {}
            } else {
                null
            }
            val onEdit: (() -> Unit)? = if (isOwner) {
                {
                    closeSheet()
                    navigator.navigate("edit_feed/${feedMenu.feedId}")
                }
            } else {
                null
            }
            FeedMenuBottomSheet(
                ::closeSheet,
                feedMenu.isOwner,
                feedMenu.feedId,
                false,
                false,
                false,
                false,
                false,
                feedMenu.commentsDisabled,
                feedMenu.likesHidden,
                onEdit,
                null,
                {
                    copyFeedLink(context, feedMenu.feedId)
                    Toast.makeText(context, linkCopied, Toast.LENGTH_SHORT).show()
                },
                {
                    // After hiding, the screen pops back because the hidden post is not shown
                    // here.
                    model.hideFeed(feedMenu.feedId)
                    navigator.popBackStack()
                },
                { sheet = PostInfoDialog },
                { model.toggleNotifications(feedMenu.feedId) },
                { sheet = DeleteFeedSheet(feedMenu.feedId) },
                { openShareSheet(feedMenu.feedId, "") },
                { model.toggleCommentsOff(feedMenu.feedId) },
                { model.toggleHideLikes(feedMenu.feedId) },
                null,
                null,
                {
                    // The report fields are cleared before the report sheet opens, so earlier
                    // input never carries over.
                    reportReason = ""
                    reportDetails = ""
                    sheet = ReportSheet(FeedReportTarget(feedMenu.feedId))
                },
                onOwnerAction,
                null
            )
        }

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
                                // postedAt starts as the raw string, so a parse failure or a null
                                // result shows the value exactly as received. The month name in
                                // the output follows the default locale.
                                var postedAt = createdAt
                                try {
                                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                    val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                                    // The trailing Z and any fractional seconds are cut off first,
                                    // so a value with milliseconds and Z is reduced to the bare
                                    // yyyy-MM-dd'T'HH:mm:ss form. DateFormat.parse ignores text
                                    // after the matched prefix, so an offset like +02:00 is
                                    // dropped. The wall time is then read in the device's default
                                    // zone.
                                    val date = inputFormat.parse(createdAt.substringBefore(".").substringBefore("Z"))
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
            // are looked up in the flat loaded list, so replies that are present are found too.
            val reportedFeed = feedTarget?.let { t -> currentFeed()?.takeIf { it.id == t.feedId } }
            val commentTarget = target as? CommentReportTarget
            val reportedComment = commentTarget?.let { t ->
                (commentsState as? CommentsState.Loaded)?.comments?.firstOrNull { it.id == t.commentId }
            }
            val preview = if (reportedFeed != null) {
                feedReportPreview(reportedFeed)
            } else if (reportedComment != null) {
                commentReportPreview(reportedComment)
            } else {
                null
            }
            // The author id prefers the feed's user, then the comment's userDetails id, then its
            // raw user field. It is null when none is known.
            val authorId = reportedFeed?.user?.id
                ?: reportedComment?.let { it.userDetails?.id ?: it.user }
            val blockOption = reportBlockOption(authorId, model::blockUser)
            // The hide option is offered only for feed reports.
            val onHideFeed: (() -> Unit)? = if (feedTarget == null) {
                null
            } else {
                { model.hideFeed(feedTarget.feedId) }
            }
            val subject = when (target) {
                is FeedReportTarget -> FeedReportSubject(target.feedId)
                is CommentReportTarget -> CommentReportSubject(target.commentId)
            }
            ReportBottomSheet(
                subject,
                {
                    closeSheet()
                    reportReason = ""
                    reportDetails = ""
                },
                { reason, details, note ->
                    when (val reported = reportSheet.target) {
                        is CommentReportTarget ->
                            model.commentRepository.reportComment(reported.commentId, details, null, reason, note)

                        is FeedReportTarget ->
                            model.feedRepository.reportFeed(reported.feedId, details, null, reason, note)
                    }
                },
                preview,
                blockOption,
                onHideFeed
            )
        }

        val commentMenu = sheet as? CommentMenuSheet
        if (commentMenu != null) {
            val comment = commentMenu.comment
            // A comment counts as the viewer's own if either the raw user field or the userDetails
            // id matches the current user.
            val isOwnComment = comment.user == currentUserId.value ||
                comment.userDetails?.id == currentUserId.value
            val authorName = profileUsername(comment) ?: ""
            // Anonymous authors are recognised only by these two display names, ignoring case.
            val isAnonymous = authorName.equals("anonymous", ignoreCase = true) ||
                authorName.equals("Anonymous User", ignoreCase = true)
            val onOwnerAction: (() -> Unit)? = if (isOwnComment) {
                { Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show() }
            } else {
                null
            }
            // Blocking is offered only for other people's comments. A null user field becomes an
            // empty id.
            val onBlockAuthor: (() -> Unit)? = if (!isOwnComment) {
                { sheet = BlockUserDialog(comment.user ?: "", authorName) }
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
                    // getSystemService may return null, in which case nothing is copied.
                    context.getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText("comment", comment.content))
                },
                {
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, comment.content)
                    // createChooser always shows the system chooser rather than a remembered
                    // default app.
                    context.startActivity(Intent.createChooser(intent, null))
                },
                {
                    model.deleteComment(feedId, comment.id)
                    closeSheet()
                },
                onBlockAuthor,
                {
                    reportReason = ""
                    reportDetails = ""
                    sheet = ReportSheet(CommentReportTarget(comment.id))
                }
            )
        }

        val deleteRequest = sheet as? DeleteFeedSheet
        // The overlay is always composed and driven by its visible flag. The actions guard with
        // let, so they do nothing when no delete request is open.
        DeleteFeedOverlay(
            deleteRequest != null,
            ::closeSheet,
            {
                // After deleting or archiving, the screen leaves because the post is no longer
                // shown.
                deleteRequest?.let { model.deleteFeed(it.feedId) }
                closeSheet()
                navigator.popBackStack()
            },
            {
                deleteRequest?.let { model.archiveFeed(it.feedId) }
                closeSheet()
                navigator.popBackStack()
            }
        )

        // take(100) caps the preview text and returns shorter text unchanged.
        val shareSheet = sheet as? ShareSheet
        if (shareSheet != null) {
            val data = shareSheet.data
            ShareBottomSheet(
                data.feedId,
                data.text,
                ::closeSheet,
                null,
                { sheet = SendToChatSheet(shareSheet.data) },
                null,
                SharedPostPreview(data.feedId, data.text.take(100))
            )
        }

        val sendToChat = sheet as? SendToChatSheet
        if (sendToChat != null) {
            val data = sendToChat.data
            ConversationPickerBottomSheet(
                SharedPostPreview(data.feedId, data.text.take(100)),
                { _ -> Toast.makeText(context, "Sent", Toast.LENGTH_SHORT).show() },
                null,
                ::closeSheet,
                null,
                null
            )
        }

        val blockDialog = sheet as? BlockUserDialog
        if (blockDialog != null) {
            // After blocking, the screen pops back as well.
            AlertDialog(
                onDismissRequest = ::closeSheet,
                confirmButton = {
                    TextButton(onClick = {
                        model.blockUser(blockDialog.userId)
                        closeSheet()
                        navigator.popBackStack()
                    }) {
                        Text("Block")
                    }
                },
                dismissButton = {
                    TextButton(onClick = ::closeSheet) {
                        Text("Cancel")
                    }
                },
                title = {
                    Text(
                        text = stringResource(R.string.block_confirm_title, blockDialog.username),
                        style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                },
                text = { Text("You will no longer see their posts or comments.") }
            )
        }

        val revealFeed = (feedState.value as? FeedViewState.Success)?.feed
        if (revealFeed != null && revealFeed.isRevealed == true && revealFeed.isUserAnonymous == true) {
            // The initial value of true keeps the overlay hidden until the stored flag arrives, so
            // it cannot flash for a viewer who has already seen it.
            val revealSeen by model.hasSeenReveal(feedId).collectAsState(initial = true)
            if (!revealSeen) {
                // Keyed on feedId, so marking runs once per post while the overlay is composed.
                // The overlay stays only while the collected flag is false.
                LaunchedEffect(feedId) {
                    model.markRevealSeen(feedId)
                }
                RevealIdentityOverlay(
                    revealFeed.user?.username ?: "",
                    revealFeed.user?.full_name ?: "",
                    revealFeed.user?.resolvedAvatarUrl,
                    { openShareSheet(revealFeed.id, "") },
                    {},
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Lays out the comment input from the composer state. Its onCancel parameter receives the caller's
 * camera opener, and onClearEditTarget receives the media picker opener.
 */
@Composable
private fun FeedCommentComposer(
    state: CommentComposerState,
    profile: MentionController,
    onSend: (
        content: String,
        parentId: String?,
        mentions: List<CommentMediaRequest>,
        mediaList: List<MediaFile>,
        humanClassificationType: String?
    ) -> Unit,
    onCancel: () -> Unit,
    onClearEditTarget: () -> Unit,
    commentScreenStatus: String,
    modifier: Modifier = Modifier
) {
    val replyTarget = state.replyTarget.value
    // The placeholder priority is reply first, then plain add when there is no pending media or
    // media request, otherwise add caption.
    val placeholderTitle = if (replyTarget != null) {
        stringResource(R.string.comment_reply)
    } else if (state.pendingMedia.isEmpty() && state.mediaRequest == null) {
        stringResource(R.string.comment_add)
    } else {
        stringResource(R.string.comment_add_caption)
    }
    // The reply author's name prefers the userDetails username over the comment's own username.
    val replyAuthorName = replyTarget?.let { comment ->
        comment.userDetails?.username ?: comment.username
    }

    CommentInput(
        state.text,
        { text -> state.text = text },
        profile,
        { state.submit(onSend) },
        placeholderTitle,
        replyAuthorName,
        { state.cancelReply() },
        onCancel,
        onClearEditTarget,
        false,
        0,
        state.pendingMedia,
        { media -> state.removeMedia(media) },
        state.mediaRequest,
        { state.clearMediaRequest() },
        commentScreenStatus,
        modifier
    )
}

// Groups replies under their parents; replies without a loaded parent are dropped.
private fun buildCommentTree(comments: List<Comment>): List<Comment> {
    // Keyed by parent id. LinkedHashMap keeps arrival order within each parent before sortedBy
    // reorders it; sortedBy is stable, so equal createdAt values keep that order.
    val repliesByParent = LinkedHashMap<String?, MutableList<Comment>>()
    val roots = ArrayList<Comment>()
    for (comment in comments) {
        val parent = comment.parent
        if (parent == null) {
            roots.add(comment)
            continue
        }
        repliesByParent.getOrPut(parent) { ArrayList() }.add(comment)
    }
    // Replies are attached to their roots first, then the roots are sorted by createdAt. For A
    // (root), B (parent A), C (parent B) and D (parent X, not loaded), the result is [A with
    // replies [B with replies [C]]].
    return roots.map { withReplies(repliesByParent, it) }.sortedBy { it.createdAt }
}

/**
 * Returns a copy of the comment with its loaded replies nested recursively and sorted by
 * createdAt.
 */
private fun withReplies(repliesByParent: LinkedHashMap<String?, MutableList<Comment>>, comment: Comment): Comment {
    // Recursion depth equals the reply nesting depth. Comments whose parent links form a loop with
    // no root are never reached.
    val replies = repliesByParent[comment.id]?.map { withReplies(repliesByParent, it) } ?: emptyList()
    val sortedReplies = replies.sortedBy { it.createdAt }
    val knownRepliesCount = comment.repliesCount.takeIf { it > 0 } ?: 0
    return comment.copy(
        repliesCount = sortedReplies.size + knownRepliesCount,
        replies = sortedReplies
    )
}
