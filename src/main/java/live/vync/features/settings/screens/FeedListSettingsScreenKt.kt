/*
 * Shows a settings screen that lists one kind of feed and lets the user act on each item.
 * FeedListSettingsScreen chooses a body from the incoming FeedState: an error view with retry, a
 * spinner, an empty state or a FeedList, all inside BaseSettingsScreen. Callbacks from the list
 * write the chosen feed id and flags into remembered state. That state then decides which sheet,
 * overlay or dialog is composed below the list. Actions go to lambdas the caller supplies or fall
 * back to FeedViewModel and its feedRepository, and FeedDetailsContent fills the details dialog
 * from the chosen Feed.
 */
@file:JvmName("FeedListSettingsScreenKt")

package live.vync.features.settings.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.FeedList
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.social.features.home.models.Feed
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.home.viewmodel.FeedError
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.Feed as ShareFeed
import androidx.navigation.NavController
import app.ui.footers.VyncIllustratedEmptyState
import mk.DeleteFeedOverlay

/**
 * The screen holds no list data of its own and redraws from whatever feedEvent the caller passes.
 * When onArchiveFeed or onDeleteFeed is given, it is used instead of the view-model call, and a
 * non-null onArchiveFeed also marks the menu as archived. onLoadMore reaches FeedList as its
 * onBack parameter, and onRetry goes to both the error view and the list.
 */
@Composable
fun FeedListSettingsScreen(
    title: String,
    navigator: NavController,
    feedEvent: FeedState,
    feedType: String,
    model: FeedViewModel,
    onLoadMore: (() -> Unit)? = null,
    onArchiveFeed: ((String) -> Unit)? = null,
    onDeleteFeed: ((String) -> Unit)? = null,
    emptyTitle: String = stringResource(R.string.settings_no_feeds_found),
    emptyDescription: String = "",
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so any repost, unrepost or pin call launched in it is
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    val sendFeedSuccess = stringResource(R.string.share_feed_sent)
    val sendFeedFailed = stringResource(R.string.share_feed_failed)
    // Each overlay below is guarded by its own flag, so the flags are independent. Menu handlers
    // clear showMenu before they raise the next flag.
    var showImageViewer by remember { mutableStateOf(false) }
    var imageList by remember { mutableStateOf(emptyList<String>()) }
    var imageIndex by remember { mutableStateOf(0) }
    var showRepostSheet by remember { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }
    var showShareBottomSheet by remember { mutableStateOf(false) }
    var showDeleteModal by remember { mutableStateOf(false) }
    var showMoreDetailsModal by remember { mutableStateOf(false) }
    var showReportBottomSheet by remember { mutableStateOf(false) }
    var showReportDropdown by remember { mutableStateOf(false) }
    var showPicker by remember { mutableStateOf(false) }
    var reportReason by remember { mutableStateOf("") }
    var reportDetails by remember { mutableStateOf("") }
    // Holds the feed that the last list callback pointed at. It is not cleared when a sheet
    // closes, so every later sheet, the delete overlay and the details dialog act on the most
    // recently chosen feed. It stays null until the first callback, and while it is null most
    // actions do nothing.
    var selectedFeedId by remember { mutableStateOf<String?>(null) }
    // Only the post-menu callback sets isOwnFeed and selectedPostType, so both describe the feed
    // from the last time the menu was opened.
    var isOwnFeed by remember { mutableStateOf(false) }
    var selectedPostType by remember { mutableStateOf("") }
    var shareText by remember { mutableStateOf("") }
    // The overlays below are composed after the when inside the same content block, so whichever
    // body is showing sits underneath them.
    live.vync.features.settings.screens.BaseSettingsScreen(title, navigator) {
        // FeedError and FeedState.Error lead to the same error view. Its retry action calls
        // onRetry, which may be null.
        when (feedEvent) {
            is FeedError, is FeedState.Error -> {
                VyncIllustratedEmptyState(
                    title = stringResource(R.string.settings_feed_list_error_title),
                    description = stringResource(R.string.settings_feed_list_error_description),
                    primaryActionTitle = stringResource(R.string.shared_retry),
                    onPrimaryAction = onRetry,
                )
            }
            // Idle is handled like Loading, so the spinner also shows before the first load has
            // started.
            FeedState.Loading, FeedState.Idle -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is SuccessState -> {
                // An empty success state shows the caller's emptyTitle and emptyDescription, and
                // it offers no retry action.
                if (feedEvent.feeds.isEmpty()) {
                    VyncIllustratedEmptyState(
                        title = emptyTitle,
                        description = emptyDescription,
                    )
                } else {
                    // isArchived is true only when feedType is exactly "archived_feeds". Mentions
                    // route to the profile with a username, while profile taps pass a userId.
                    // The list hands navigation over as a route. Its callbacks go by position:
                    // repost, image viewer, post menu (id, own post, author) and share (id, text).
                    FeedList(
                        state = feedEvent,
                        viewModel = model,
                        activeTabId = feedType,
                        onFeedLike = { route -> navigator.navigate(route) },
                        onLoadMore = { images, index ->
                            imageList = images
                            imageIndex = index
                            showImageViewer = true
                        },
                        onDismiss = { feedId ->
                            selectedFeedId = feedId
                            showRepostSheet = true
                        },
                        onDismissWithContext = { feedId, isOwn, postType ->
                            selectedFeedId = feedId
                            isOwnFeed = isOwn
                            selectedPostType = postType
                            showMenu = true
                        },
                        onPollVoteRegistered = { feedId, text ->
                            selectedFeedId = feedId
                            shareText = text
                            showShareBottomSheet = true
                        },
                        onHashtagClick = { tag -> navigator.navigate("hashtag_feed/$tag") },
                        onBack = onLoadMore,
                        onRetry = onRetry,
                        modifier = modifier,
                    )
                }
            }
        }
        // This overlay is always composed, and showImageViewer decides whether it is visible. The
        // images and index come from the list's onLoadMore callback. Closing only clears the flag,
        // so imageList keeps the last images.
        ImageViewerOverlay(
            isVisible = showImageViewer,
            images = imageList,
            initialIndex = imageIndex,
            onClose = { showImageViewer = false },
        )

        if (showRepostSheet) {
            val repostFeedSuccess = stringResource(R.string.feed_repost_success)
            val unrepostFeedSuccess = stringResource(R.string.feed_undo_repost_success)
            // The feed is looked up again in the current list on each recomposition. If the state
            // is not a success or the id has left the list, retrievedFeed is null, hasReposted is
            // false and both repost calls fall back to the raw id.
            val retrievedFeed = (feedEvent as? SuccessState)?.feeds?.find { it.id == selectedFeedId }
            val viewerId = rememberViewerId()
            val hasReposted = retrievedFeed != null && viewerHasReposted(retrievedFeed, viewerId)
            RepostBottomSheet(
                { showRepostSheet = false },
                {
                    // Runs only when an id is selected. The sheet closes and the toast shows only
                    // after model.repostFeed returns inside the launched coroutine. For example,
                    // with selectedFeedId "a": if repostQuoteTargetId() gives "b", repostFeed
                    // receives "b"; if it gives null, repostFeed receives "a".
                    selectedFeedId?.let { feedId ->
                        scope.launch {
                            // A quoted repost targets the original feed rather than the quote itself
                            model.repostFeed(retrievedFeed?.repostQuoteTargetId() ?: feedId)
                            showRepostSheet = false
                            Toast.makeText(context, repostFeedSuccess, Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                {
                    // Quoting navigates with the raw selected id, not the quote target. The sheet
                    // closes even when no id is set.
                    selectedFeedId?.let { feedId -> navigator.navigate("quote/$feedId") }
                    showRepostSheet = false
                },
                hasReposted,
                {
                    // Follows the repost path: the target is chosen the same way, and after
                    // unrepostFeed returns the sheet closes and the undo toast shows.
                    selectedFeedId?.let { feedId ->
                        scope.launch {
                            model.unrepostFeed(retrievedFeed?.repostQuoteTargetId() ?: feedId)
                            showRepostSheet = false
                            Toast.makeText(context, unrepostFeedSuccess, Toast.LENGTH_SHORT).show()
                        }
                    }
                },
            )
        }

        // Composed only while showMenu is true, and each handler reads selectedFeedId at the
        // moment it is tapped.
        if (showMenu) {
            val copyLinkSuccess = stringResource(R.string.feed_copy_link_success)
            // Editing is only offered for the viewer's own feeds
            val onEdit: (() -> Unit)? = if (isOwnFeed && selectedFeedId != null) {
                {
                    showMenu = false
                    selectedFeedId?.let { feedId -> navigator.navigate("edit_feed/$feedId") }
                }
            } else {
                null
            }
            // isArchived is true only when the caller supplied onArchiveFeed, that is on the
            // archive list. Pin toggling passes the feed's id from the current list and does
            // nothing if it is not found. Every action clears showMenu.
            val isArchived = onArchiveFeed != null
            // The first four arguments are positional, so their order must match the sheet's
            // parameters. isHidden is true only when feedType equals "hidden_feeds". Hide, unhide
            // and restore call the model directly with the id. Block looks up the author's id in
            // the current list and does nothing if the feed or user is missing. Pin runs on
            // feedRepository inside a coroutine.
            FeedMenuBottomSheet(
                { showMenu = false },
                isOwnFeed,
                selectedPostType,
                isArchived,
                isHidden = feedType == "hidden_feeds",
                onCopyLink = {
                    selectedFeedId?.let { feedId ->
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Puts a link built from the feed id on the clipboard under the label
                        // "feed_link", then confirms with a toast.
                        clipboard.setPrimaryClip(ClipData.newPlainText("feed_link", "https://app.example/feed/$feedId"))
                        Toast.makeText(context, copyLinkSuccess, Toast.LENGTH_SHORT).show()
                    }
                    showMenu = false
                },
                onArchiveToggle = {
                    selectedFeedId?.let { feedId ->
                        when {
                            // With onArchiveFeed set, the id goes back to the caller and
                            // model.archiveFeed is not called; without it, the view-model archives
                            // directly.
                            onArchiveFeed != null -> onArchiveFeed(feedId)
                            else -> model.archiveFeed(feedId)
                        }
                    }
                    showMenu = false
                },
                onDelete = {
                    showMenu = false
                    showDeleteModal = true
                },
                onRestore = {
                    selectedFeedId?.let { feedId -> model.restoreFeed(feedId) }
                    showMenu = false
                },
                onAbout = {
                    showMenu = false
                    showMoreDetailsModal = true
                },
                onBlock = {
                    (feedEvent as? SuccessState)?.feeds?.find { it.id == selectedFeedId }?.user?.id
                        ?.let { model.blockUser(it) }
                    showMenu = false
                },
                onHide = {
                    selectedFeedId?.let { feedId -> model.hideFeed(feedId) }
                    showMenu = false
                },
                onUnhide = {
                    selectedFeedId?.let { feedId -> model.unhideFeed(feedId) }
                    showMenu = false
                },
                onPinToggle = {
                    val feed = (feedEvent as? SuccessState)?.feeds?.find { it.id == selectedFeedId }
                    if (feed != null) scope.launch { model.feedRepository.togglePinFeed(feed.id) }
                    showMenu = false
                },
                onReport = {
                    showMenu = false
                    showReportBottomSheet = true
                },
                onEdit = onEdit,
            )
        }

        // Always composed, and shown only through showDeleteModal, which only the menu's onDelete
        // sets. The third argument archives and the fourth deletes permanently. Each prefers the
        // caller's callback over the view-model and clears the flag whether or not an id is
        // selected.
        DeleteFeedOverlay(
            showDeleteModal,
            { showDeleteModal = false },
            {
                selectedFeedId?.let { feedId ->
                    if (onArchiveFeed != null) onArchiveFeed(feedId) else model.archiveFeed(feedId)
                }
                showDeleteModal = false
            },
            {
                selectedFeedId?.let { feedId ->
                    if (onDeleteFeed != null) onDeleteFeed(feedId) else model.permanentlyDeleteFeed(feedId)
                }
                showDeleteModal = false
            },
        )

        // When no id is selected, the share sheet gets an empty string as its target. The
        // more-chats action swaps this sheet for the conversation picker by clearing one flag and
        // setting the other.
        if (showShareBottomSheet) {
            ShareBottomSheet(
                shareTarget = selectedFeedId ?: "",
                captionText = shareText,
                onClose = { showShareBottomSheet = false },
                onMoreChats = {
                    showShareBottomSheet = false
                    showPicker = true
                },
            )
        }

        // The picker also needs a selected id. Its payload title is the share text cut to its
        // first 100 characters, so a 250-character caption sends only 100. The toast shows
        // whatever message the picker reports.
        if (showPicker && selectedFeedId != null) {
            ConversationPickerBottomSheet(
                payload = ShareFeed(
                    feedId = selectedFeedId ?: "",
                    title = shareText.take(100),
                ),
                onSent = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                onDismiss = { showPicker = false },
            )
        }

        // Shown only while the list is a success state. If the id is not found, FeedDetailsContent
        // gets null and the dialog body is empty. Dismissing and OK both just clear the flag.
        if (showMoreDetailsModal && feedEvent is SuccessState) {
            val retrievedFeed = (feedEvent as? SuccessState)?.feeds?.find { it.id == selectedFeedId }
            AlertDialog(
                onDismissRequest = { showMoreDetailsModal = false },
                confirmButton = { TextButton(onClick = { showMoreDetailsModal = false }) { Text("OK") } },
                title = { Text("Feed Details") },
                text = { FeedDetailsContent(retrievedFeed) },
            )
        }

        // Needs a selected id, which the !! reads that follow depend on. Dismissing clears the
        // flag along with both report fields. Submitting passes the id, reason, category and
        // details to feedRepository.reportFeed, with null as the third argument.
        if (showReportBottomSheet && selectedFeedId != null) {
            ReportBottomSheet(
                target = FeedKey(selectedFeedId!!),
                onDismiss = {
                    showReportBottomSheet = false
                    reportReason = ""
                    reportDetails = ""
                },
                onSubmitReport = { reason, category, details ->
                    model.feedRepository.reportFeed(selectedFeedId!!, reason, null, category, details)
                },
            )
        }
    }
}

/**
 * Lists a feed's author details and post date, with each line shown only when its data exists. A
 * null feed gives an empty column.
 */
@Composable
private fun FeedDetailsContent(feed: Feed?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Username and name fall back to "N/A" when missing, while a missing bio leaves its line
        // out entirely.
        feed?.user?.let { user ->
            Text("Username: ${user.username ?: "N/A"}", style = AppTypography.currentTypography().bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
            Text("Name: ${user.full_name ?: "N/A"}", style = AppTypography.currentTypography().bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
            user.bio?.let { bio ->
                Text("Bio: $bio", style = AppTypography.currentTypography().bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
            }
        }
        // Everything from the first dot is cut off, and a trailing Z is removed when there is no
        // fraction. The rest is read as yyyy-MM-dd'T'HH:mm:ss in UTC and rewritten as a month
        // abbreviation, day and year.
        feed?.createdAt?.let { date ->
            val formattedDate = try {
                // The parser reads the text as UTC, but the formatter keeps the device's default
                // time zone. The displayed day can therefore differ from the UTC day near
                // midnight.
                val parser = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault())
                parser.timeZone = java.util.TimeZone.getTimeZone("UTC")
                val formatter = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault())
                // Drop fractional seconds and the UTC marker before parsing
                val parsed = parser.parse(date.substringBefore(".").substringBefore("Z"))
                // If parse returns null, the raw createdAt text is shown unchanged.
                parsed?.let { formatter.format(it) } ?: date
            } catch (e: Exception) {
                // A parse failure also falls back to the raw text, so an unexpected format never
                // hides the date line.
                date
            }
            // The date uses the smaller body style in the muted colour, and it is padded above
            // instead of below.
            Text("Posted: $formattedDate", style = AppTypography.currentTypography().bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
