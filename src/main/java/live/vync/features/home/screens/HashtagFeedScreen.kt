/*
 * Shows the posts for one hashtag under a header with a back button, and layers bottom sheets and
 * dialogs over the list. Feed data comes from the view model's hashtagFeeds state, which is loaded
 * again whenever the hashtag changes. A single overlayState value decides which overlay is shown,
 * so at most one is open at a time. The list's callbacks only set that value, and every overlay
 * sets it back to Idle when it closes. The overlays that need a post look it up by id in the
 * current feed state with findFeedById, so they see null if the list isn't loaded or no longer
 * holds that post.
 */
package live.vync.features.home.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cover.VyncIconButton
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.features.home.components.FeedList
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.messaging.share.Feed as SharedFeed
import mk.DeleteFeedOverlay

/**
 * The posts of [hashtag]. The list hands [onShare] the routes its posts open (the thread "comments/ID",
 * "user_profile/ID", "community_details/ID", "quote/ID"), as the home screen's list does.
 */
@Composable
fun HashtagFeedScreen(
    hashtag: String,
    onBack: () -> Unit,
    onReport: (String) -> Unit,
    onShare: (String) -> Unit,
    onAbout: (String) -> Unit,
    onRepost: (String) -> Unit,
    onDelete: ((String) -> Unit)? = null,
    viewModel: FeedViewModel = hiltViewModel()
) {
    // The whole State object is kept, not its value, so that findFeedById reads the latest feed
    // state each time an overlay or callback looks up a post.
    val hashtagFeeds = viewModel.hashtagFeeds.collectAsStateWithLifecycle()

    // Keyed on hashtag, so opening another hashtag on the same screen starts a new load, while
    // recomposition alone does not.
    LaunchedEffect(hashtag) {
        viewModel.loadHashtagFeed(hashtag, false)
    }

    // Holding one sealed value instead of a flag per sheet means that opening one overlay replaces
    // the current one. For example, choosing Delete in the menu swaps the menu for the delete
    // overlay.
    val overlayState = remember { mutableStateOf<OverlayState>(OverlayState.Idle) }
    val context = androidx.compose.ui.platform.LocalContext.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val shareRepostState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    val quoteText = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.statusBars)
        ) {
            // Header
            HashtagHeader(hashtag, onBack)

            Box(modifier = Modifier.fillMaxSize()) {
                // Only the trailing lambdas here open overlays, by storing the tapped post's data
                // in overlayState. The other positional arguments are passed through as they
                // stand.
                FeedList(
                    hashtagFeeds.value,
                    viewModel,
                    "hashtag",
                    onReport,
                    onShare,
                    {},
                    {},
                    {},
                    {},
                    onReport,
                    { urls: List<String>, index: Int ->
                        overlayState.value = OverlayState.FullscreenImage(urls, index)
                    },
                    { feedId: String ->
                        overlayState.value = OverlayState.Repost(feedId)
                    },
                    { feedId: String, isOwner: Boolean, authorName: String ->
                        val feed = findFeedById(hashtagFeeds, feedId)
                        // A null user or a null is_following counts as not following, because of
                        // the == true comparison.
                        overlayState.value = OverlayState.CopyLink(
                            feedId,
                            isOwner,
                            authorName,
                            feed?.user?.is_following == true,
                        )
                    },
                    { feedId: String, text: String ->
                        overlayState.value = OverlayState.Share(feedId, text)
                    },
                )
            }
        }

        // The image viewer is always composed and is told whether it is visible. When it is
        // hidden, it gets an empty list and index 0.
        val ov = overlayState.value as? OverlayState.FullscreenImage
        ImageViewerOverlay(
            ov != null,
            ov?.urls ?: emptyList(),
            ov?.index ?: 0,
            { overlayState.value = OverlayState.Idle },
        )
        val ovR = overlayState.value
        if (ovR is OverlayState.Repost) {
            // Both strings are resolved here during composition, because stringResource is
            // composable and can't be called inside the click lambdas that show the toasts.
            val repostSuccess = androidx.compose.ui.res.stringResource(R.string.feed_repost_success)
            val undoRepostSuccess = androidx.compose.ui.res.stringResource(R.string.feed_undo_repost_success)
            val feedForRepost = findFeedById(hashtagFeeds, ovR.feedId)
            val viewerId = rememberViewerId()
            // If the post isn't in the loaded list, this is false, so the sheet treats it as a
            // post the viewer hasn't reposted.
            val viewerHasReposted = feedForRepost?.viewerHasReposted(viewerId) ?: false
            live.vync.features.home.components.bottomsheets.RepostBottomSheet(
                onDismiss = { overlayState.value = OverlayState.Idle },
                onRepost = {
                    scope.launch {
                        val feed = feedForRepost
                        // The id to act on comes from repostQuoteTargetId() on the loaded post. It
                        // falls back to the overlay's own feedId when the post isn't found or that
                        // call returns null.
                        val targetId = feed?.repostQuoteTargetId() ?: ovR.feedId
                        viewModel.repostFeed(targetId)
                        // The sheet closes and the toast shows only after repostFeed returns
                        // inside the coroutine, not when the button is tapped.
                        overlayState.value = OverlayState.Idle
                        android.widget.Toast.makeText(
                            context,
                            repostSuccess,
                            android.widget.Toast.LENGTH_SHORT,
                        ).show()
                    }
                },
                onQuote = {
                    overlayState.value = OverlayState.Idle
                    onRepost(ovR.feedId)
                },
                isMyRepost = viewerHasReposted,
                onUndoRepost = {
                    scope.launch {
                        val feed = feedForRepost
                        // Undoing a repost resolves the target id the same way as reposting, so
                        // both calls act on the same post.
                        val targetId = feed?.repostQuoteTargetId() ?: ovR.feedId
                        viewModel.unrepostFeed(targetId)
                        overlayState.value = OverlayState.Idle
                        android.widget.Toast.makeText(
                            context,
                            undoRepostSuccess,
                            android.widget.Toast.LENGTH_SHORT,
                        ).show()
                    }
                },
            )
        }
        val ovCL = overlayState.value
        if (ovCL is OverlayState.CopyLink) {
            // The menu's author id and the toast text are read once at composition. Block and
            // mute-author are unavailable when the post or its user can't be found: onBlock does
            // nothing and onNotInterestedAuthor is passed as null.
            val copySuccess = androidx.compose.ui.res.stringResource(R.string.feed_copy_link_success)
            val menuAuthorId = findFeedById(hashtagFeeds, ovCL.feedId)?.user?.id
            FeedMenuBottomSheet(
                onDismiss = { overlayState.value = OverlayState.Idle },
                isOwnPost = ovCL.isOwner,
                authorName = ovCL.link,
                onCopyLink = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                    clipboard.setPrimaryClip(
                        android.content.ClipData.newPlainText("Link", "https://linkora.example/feed/${ovCL.feedId}"),
                    )
                    Toast.makeText(context, copySuccess, Toast.LENGTH_SHORT).show()
                },
                onArchiveToggle = { viewModel.archiveFeed(ovCL.feedId) },
                onDelete = { overlayState.value = OverlayState.Delete(ovCL.feedId) },
                onRestore = { viewModel.restoreFeed(ovCL.feedId) },
                onAbout = { overlayState.value = OverlayState.About(ovCL.feedId) },
                onBlock = { menuAuthorId?.let { viewModel.blockUser(it) } },
                onHide = { viewModel.hideFeed(ovCL.feedId) },
                onUnhide = { viewModel.unhideFeed(ovCL.feedId) },
                onNotInterested = { viewModel.markNotInterested(ovCL.feedId) },
                onNotInterestedAuthor = menuAuthorId?.let { authorId -> { viewModel.muteAuthor(authorId) } },
                onReport = {
                    shareRepostState.value = ""
                    quoteText.value = ""
                    overlayState.value = OverlayState.Report(ovCL.feedId)
                },
                onEdit = if (ovCL.isOwner) {
                    {
                        // Editing reuses the onRepost navigation callback with the post's own id,
                        // after closing the menu. Non-owners get a null onEdit.
                        overlayState.value = OverlayState.Idle
                        onRepost(ovCL.feedId)
                    }
                } else {
                    null
                },
            )
        }
        // The delete overlay is always composed, like the image viewer, and is visible only while
        // the state is Delete.
        val ovDel = overlayState.value as? OverlayState.Delete
        DeleteFeedOverlay(
            ovDel != null,
            { overlayState.value = OverlayState.Idle },
            {
                // ovDel is captured at composition. If it is null, nothing is moved, but the
                // overlay is still reset to Idle. Moving to the bin archives the post.
                ovDel?.let { viewModel.archiveFeed(it.feedId) }
                overlayState.value = OverlayState.Idle
            },
            {
                // This action deletes the post outright instead of archiving it. Like the archive
                // action, it resets the overlay to Idle whether or not ovDel was present.
                ovDel?.let { viewModel.permanentlyDeleteFeed(it.feedId) }
                overlayState.value = OverlayState.Idle
            },
        )
        val ovShare = overlayState.value
        if (ovShare is OverlayState.Share) {
            // The sheet receives the full text, but the share payload carries only the first 100
            // characters; shorter text passes through whole.
            ShareBottomSheet(
                ovShare.feedId,
                ovShare.text,
                { overlayState.value = OverlayState.Idle },
                sharePayload = SharedFeed(ovShare.feedId, ovShare.text.take(100)),
            )
        }
        val ovAbout = overlayState.value
        if (ovAbout is OverlayState.About) {
            // If the post isn't found, the dialog shows only its title and the Close button.
            val feed = findFeedById(hashtagFeeds, ovAbout.feedId)
            AlertDialog(
                onDismissRequest = { overlayState.value = OverlayState.Idle },
                confirmButton = {
                    TextButton(onClick = { overlayState.value = OverlayState.Idle }) {
                        Text("Close")
                    }
                },
                title = { Text("About this post") },
                text = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The user block shows N/A for a missing username or full name, and leaves
                        // out the bio line entirely when bio is null.
                        val user = feed?.user
                        if (user != null) {
                            Text(
                                text = "Username: ${user.username ?: "N/A"}",
                                style = AppTheme.typography.bodyMedium,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            Text(
                                text = "Name: ${user.full_name ?: "N/A"}",
                                style = AppTheme.typography.bodyMedium,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            if (user.bio != null) {
                                Text(
                                    text = "Bio: ${user.bio}",
                                    style = AppTheme.typography.bodyMedium,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                            }
                        }

                        // The Posted line appears only when createdAt is present. It starts as the
                        // raw string and is replaced only after a successful parse.
                        feed?.createdAt?.let { createdAt ->
                            var formattedDate = createdAt
                            try {
                                // The fractional seconds are cut off and a trailing "Z" becomes
                                // "+0000", so the zone or offset is parsed with the time. A
                                // timestamp without a zone falls back to the device's default zone.
                                val zonedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                                // As a trace, a value ending in seconds followed by ".123Z" loses
                                // ".123", and its "Z" becomes "+0000", which the zoned pattern can
                                // then parse.
                                val zoned = createdAt.replace(Regex("\\.\\d+"), "").replace(Regex("Z$"), "+0000")
                                // runCatching turns a failed zoned parse into null, and then the
                                // unzoned pattern is tried. If that one fails too, it throws, and
                                // the catch below keeps the raw string.
                                val date = runCatching { zonedFormat.parse(zoned) }.getOrNull()
                                    ?: inputFormat.parse(createdAt.substringBefore(".").substringBefore("Z"))
                                if (date != null) {
                                    // The output is an abbreviated month, a two-digit day and the
                                    // year, all in the device's default locale.
                                    formattedDate = outputFormat.format(date) ?: createdAt
                                }
                            } catch (e: Exception) {
                                // Unparseable timestamps are shown as they are
                            }
                            Text(
                                text = "Posted: $formattedDate",
                                style = AppTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }
                    }
                }
            )
        }
        val ovRep = overlayState.value
        if (ovRep is OverlayState.Report) {
            val reportFeedId = ovRep.feedId
            // Every value the report sheet needs is computed at composition from the report's feed
            // id, so the callbacks below act on that post even if the state changes later.
            val feedKey = FeedKey(reportFeedId)
            val feedForReport = findFeedById(hashtagFeeds, reportFeedId)
            val reportSubject = feedForReport?.let { toSubjectFromFeed(it) }
            val blockedUserId = findFeedById(hashtagFeeds, reportFeedId)?.user?.id
            // The block action is built by toNonBlankField from the author's id, which is null
            // when the post or its user isn't loaded.
            val blockAction = blockedUserId.toNonBlankField(viewModel::blockUser)
            ReportBottomSheet(
                target = feedKey,
                onDismiss = {
                    overlayState.value = OverlayState.Idle
                    shareRepostState.value = ""
                    quoteText.value = ""
                },
                onSubmitReport = { reason: String, category: String, description: String? ->
                    viewModel.feedRepository.reportFeed(reportFeedId, reason, description, category)
                },
                subject = reportSubject,
                onBlockUser = blockAction,
                onHideFeed = { viewModel.markNotInterested(reportFeedId) },
            )
        }
    }
}

/**
 * Returns null while the state is anything other than FeedLoaded. Otherwise it returns the first
 * post whose id matches exactly, or null if none does.
 */
fun findFeedById(state: androidx.compose.runtime.State<FeedState>, id: String): Feed? =
    (state.value as? FeedLoaded)?.feeds?.find { it.id == id }

// ══════════════════════════════════════════════════════════════════
//  COMPONENTS
// ══════════════════════════════════════════════════════════════════

@Composable
private fun HashtagHeader(title: String, onBack: () -> Unit) {
    // The row places the back button and the title side by side with 12dp between them, both
    // centered vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        VyncIconButton(
            stringResource(R.string.common_back),
            onBack,
            icon = Icons.AutoMirrored.Filled.ArrowBack
        )
        // The hashtag is shown with a "#" in front, on one line, and cut off with an ellipsis when
        // it is too long.
        Text(
            text = "#$title",
            style = AppTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
