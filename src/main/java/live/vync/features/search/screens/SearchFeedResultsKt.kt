/*
 * Shows search results and trending posts in one shared post list, with overlays for images,
 * reposts, the post menu, deletion, sharing, post details and reports. SearchFeedResults and
 * SearchTrendingFeed each collect their own state flow from the view model, start a non-forced
 * load in a LaunchedEffect, and pass that state with a reload callback to SearchFeedList.
 * SearchFeedList keeps one remembered overlay value. List callbacks set it to an action subtype,
 * and each overlay block reads it back with a safe cast, using findFeedById to find the tapped
 * post in the loaded list. Post actions go to the view model, and navigation goes to the caller's
 * callbacks.
 */
@file:JvmName("SearchFeedResultsKt")

package live.vync.features.search.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.features.home.components.FeedList
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.core.utils.ShareHelper
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.messaging.share.Feed as FeedShare
import live.vync.features.profile.search.PostSearchScope
import mk.DeleteFeedOverlay

/**
 * Shared list screen for search and trending results. The query value is the FeedList tab
 * ("search" or "trending") whose list the view model refreshes and pages. onToggle(true) forces a
 * refresh, and onToggle(false) loads more.
 */
@Composable
private fun SearchFeedList(
    query: String,
    state: FeedState,
    onToggle: (Boolean) -> Unit,
    onOpenProfile: (String) -> Unit,
    onOpenFeed: (String) -> Unit,
    onOpenHashtag: (String) -> Unit,
    onCopyLink: (String) -> Unit,
    onDelete: ((String) -> Unit)?,
    listPadding: Dp,
    content: (@Composable () -> Unit)? = null,
    model: FeedViewModel
) {
    // The context is read during composition because the toast and copy-link callbacks run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The scope is tied to this composable, so repost and undo work launched in it is cancelled
    // when the list leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // One state value drives every overlay, so at most one sheet or dialog is open at a time. Each
    // block below casts to its own subtype, and setting null closes whichever one is showing.
    var overlayState by remember { mutableStateOf<SearchFeedOverlay?>(null) }
    // The report selection and note are cleared when the report sheet opens from the menu and
    // again when it is dismissed, so each report starts with both values empty.
    var selectedReportId by remember { mutableStateOf("") }
    var reportNote by remember { mutableStateOf("") }

    // The list opens its posts' routes ("user_profile/ID", "comments/ID", "quote/ID") through one
    // callback; each goes to the screen's own handler.
    val openRoute: (String) -> Unit = { route ->
        val id = route.substringAfter('/')
        when (route.substringBefore('/')) {
            "user_profile" -> onOpenProfile(id)
            "comments" -> onOpenFeed(id)
            "quote" -> onCopyLink(id)
        }
    }

    // The outer Box stacks every overlay below on top of the list column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The list pages and refreshes through the view model by its tab id; a pull
                // with a retry action hands it to onToggle(true).
                FeedList(
                    state,
                    model,
                    query,
                    {},
                    openRoute,
                    null,
                    {},
                    {},
                    {},
                    null,
                    { images, index -> overlayState = ImageViewerAction(images, index) },
                    { feedId -> overlayState = RepostAction(feedId) },
                    { feedId, isOwner, authorName ->
                        overlayState = MenuAction(feedId, isOwner, authorName, findFeedById(state, feedId)?.isHidden == true)
                    },
                    { feedId, shareText -> overlayState = ShareAction(feedId, shareText) },
                    onHashtagClick = onOpenHashtag,
                    onRetry = { onToggle(true) },
                    contentPadding = PaddingValues(bottom = listPadding),
                    topContent = content
                )
            }
        }

        // The viewer stays in the composition at all times and shows only while the overlay is an
        // ImageViewerAction. When it is not, an empty list and index 0 are passed, and dismissing
        // sets the overlay back to null.
        ImageViewerOverlay(
            overlayState is ImageViewerAction,
            (overlayState as? ImageViewerAction)?.imageUrls ?: emptyList(),
            (overlayState as? ImageViewerAction)?.initialIndex ?: 0,
            { overlayState = null }
        )

        (overlayState as? RepostAction)?.let { action ->
            val repostSuccess = stringResource(R.string.feed_repost_success)
            // Both messages are resolved here because stringResource is composable and cannot be
            // called inside the coroutine callbacks below.
            val unrepostSuccess = stringResource(R.string.feed_undo_repost_success)

            // Null when the state is not loaded or the feed is no longer in the list. In that
            // case the sheet treats the post as not reposted.
            val targetFeed = findFeedById(state, action.feedId)
            val viewerId = rememberViewerId()
            // The == true check turns a missing feed or a null answer into false, so the sheet
            // then offers Repost rather than Undo.
            val isReposted = targetFeed?.viewerHasReposted(viewerId) == true

            RepostBottomSheet(
                onDismiss = { overlayState = null },
                onRepost = {
                    coroutineScope.launch {
                        // When the feed is in the loaded list, its repostQuoteTargetId() is sent.
                        // Otherwise the tapped id is used.
                        model.repostFeed(targetFeed?.repostQuoteTargetId() ?: action.feedId)
                        // The sheet closes and the toast shows only after repostFeed returns
                        // inside the coroutine, not when the button is tapped.
                        overlayState = null
                        Toast.makeText(context, repostSuccess, Toast.LENGTH_SHORT).show()
                    }
                },
                onQuote = {
                    overlayState = null
                    onCopyLink(action.feedId)
                },
                isMyRepost = isReposted,
                onUndoRepost = {
                    coroutineScope.launch {
                        // Undo picks its id the same way as repost, so both calls target the same
                        // post.
                        model.unrepostFeed(targetFeed?.repostQuoteTargetId() ?: action.feedId)
                        overlayState = null
                        Toast.makeText(context, unrepostSuccess, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }

        (overlayState as? MenuAction)?.let { action ->
            val authorId = findFeedById(state, action.feedId)?.user?.id
            // authorId comes from the loaded list. When the post is not found, Block does nothing
            // and no not-interested action is passed to the sheet.
            FeedMenuBottomSheet(
                onDismiss = { overlayState = null },
                isOwnPost = action.isOwner,
                authorName = action.username,
                isHidden = action.isHidden,
                onCopyLink = { ShareHelper.copyShareLink(context, action.feedId) },
                onArchiveToggle = { model.archiveFeed(action.feedId) },
                onDelete = { overlayState = DeleteFeedAction(action.feedId) },
                onRestore = { model.restoreFeed(action.feedId) },
                onAbout = { overlayState = AboutFeedAction(action.feedId) },
                onBlock = { authorId?.let { model.blockUser(it) } },
                onHide = { model.hideFeed(action.feedId) },
                onUnhide = { model.unhideFeed(action.feedId) },
                onNotInterestedAuthor = authorId?.let { id -> { model.muteAuthor(id) } },
                onReport = {
                    selectedReportId = ""
                    reportNote = ""
                    overlayState = ReportAction(action.feedId)
                },
                // Editing is only offered to the post's owner.
                onEdit = if (action.isOwner) {
                    {
                        // For the owner, Edit closes the menu and hands the post id to onCopyLink,
                        // which is the same callback the repost sheet's Quote uses.
                        overlayState = null
                        onCopyLink(action.feedId)
                    }
                } else {
                    null
                }
            )
        }

        // Like the image viewer, the delete overlay is always composed and driven by its visible
        // flag. Move to bin calls archiveFeed, the same call as the menu's archive toggle, and
        // either choice then closes the overlay.
        val deleteAction = overlayState as? DeleteFeedAction
        DeleteFeedOverlay(
            visible = deleteAction != null,
            onDismiss = { overlayState = null },
            onMoveToBin = {
                deleteAction?.let { model.archiveFeed(it.feedId) }
                overlayState = null
            },
            onDeletePermanently = {
                deleteAction?.let { model.permanentlyDeleteFeed(it.feedId) }
                overlayState = null
            }
        )

        (overlayState as? ShareAction)?.let { action ->
            ShareBottomSheet(
                action.feedId,
                action.content,
                { overlayState = null },
                sharePayload = FeedShare(action.feedId, action.content.take(100))
            )
        }

        (overlayState as? AboutFeedAction)?.let { action ->
            val feed = findFeedById(state, action.feedId)
            // The dialog reads the post from the current loaded list. If the post is no longer
            // there, the dialog shows only its title and OK button.
            AlertDialog(
                onDismissRequest = { overlayState = null },
                confirmButton = {
                    TextButton(onClick = { overlayState = null }) {
                        Text("OK")
                    }
                },
                title = { Text("About this post") },
                text = {
                    Column {
                        if (feed != null) {
                            val user = feed.user
                            // Username and name fall back to "N/A" when null, but the bio line is
                            // left out entirely when the bio is null.
                            if (user != null) {
                                Text(
                                    text = "Username: ${user.username ?: "N/A"}",
                                    style = AppTheme.currentTypography().bodyMedium,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                                Text(
                                    text = "Name: ${user.full_name ?: "N/A"}",
                                    style = AppTheme.currentTypography().bodyMedium,
                                    modifier = Modifier.padding(bottom = 8.dp)
                                )
                                user.bio?.let { bio ->
                                    Text(
                                        text = "Bio: ${bio}",
                                        style = AppTheme.currentTypography().bodyMedium,
                                        modifier = Modifier.padding(bottom = 8.dp)
                                    )
                                }
                            }
                            // A value with fractional seconds is cut at its first '.', and a value
                            // without them is cut at 'Z'. DateFormat.parse(String) ignores text
                            // after the parsed seconds, such as an offset. If parsing throws or
                            // returns null, the raw string is shown instead.
                            feed.createdAt?.let { date ->
                                val displayDate = run {
                                    try {
                                        // The pattern has no zone or fraction, so the string is
                                        // cut down to whole seconds before parsing. The result is
                                        // read as UTC.
                                        val input = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault())
                                        // Reading the input as UTC gives the correct instant for a
                                        // UTC timestamp.
                                        input.timeZone = java.util.TimeZone.getTimeZone("UTC")
                                        // The output formatter uses the device's default time
                                        // zone, so near midnight the shown day can differ from the
                                        // UTC day in the source string.
                                        val output = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault())
                                        // Drop fractional seconds and the UTC marker before parsing.
                                        input.parse(date.substringBefore(".").substringBefore("Z"))?.let { output.format(it) } ?: date
                                    } catch (e: Exception) { date }
                                }
                                Text(
                                    text = "Posted: $displayDate",
                                    style = AppTheme.currentTypography().bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    modifier = Modifier.padding(top = 8.dp)
                                )
                            }
                        }
                    }
                }
            )
        }

        (overlayState as? ReportAction)?.let { action ->
            val feed = findFeedById(state, action.feedId)
            // Both values are null when the feed is not in the loaded list; no block action is
            // offered then.
            val subject = feed?.let { toSubjectFromFeed(it) }
            val ownerId = feed?.user?.id

            // Dismissing closes the sheet and clears the report fields. On submit, the sheet's
            // reason, category and details are passed to reportFeed in the order reason, details,
            // category. The last callback asks the view model to remove the post from all of its
            // lists.
            ReportBottomSheet(
                FeedKey(action.feedId),
                {
                    overlayState = null
                    selectedReportId = ""
                    reportNote = ""
                },
                { reason, category, details ->
                    model.feedRepository.reportFeed(action.feedId, reason, details, category)
                },
                subject,
                ownerId.toNonBlankField(model::blockUser),
                { model.removeFeedFromAll(action.feedId) }
            )
        }
    }
}

@Composable
fun SearchFeedResults(query: String, onQueryChange: (String) -> Unit, onOpenProfile: (String) -> Unit, onOpenFeed: (String) -> Unit, onOpenHashtag: (String) -> Unit, onCopyLink: ((String) -> Unit)? = null, listPadding: Dp = 0.dp, scope: PostSearchScope? = null, model: FeedViewModel = hiltViewModel()) {
    // Search results come from their own searchFeeds flow, separate from the trendingFeeds flow
    // that SearchTrendingFeed reads, so the two screens do not share list state.
    val state by model.searchFeeds.collectAsStateWithLifecycle()
    // The effect restarts whenever query or scope changes, which cancels the previous run and
    // makes a new non-forced load. Recomposing with the same values does not reload.
    LaunchedEffect(query, scope) {
        model.loadSearchFeed(query, false, scope)
    }
    // The shared list gets the "search" tab id, no delete handler and no top content. A missing
    // onCopyLink becomes a no-op, so Quote and owner Edit do nothing on this screen. The reload
    // lambda closes over the current query and scope.
    SearchFeedList("search", state, { force -> model.loadSearchFeed(query, force, scope) }, onOpenProfile, onOpenFeed, onOpenHashtag, onCopyLink ?: {}, null, listPadding, null, model)
}

@Composable
fun SearchTrendingFeed(onOpenProfile: (String) -> Unit, onOpenFeed: (String) -> Unit, onOpenHashtag: (String) -> Unit, onCopyLink: (String) -> Unit, onDelete: ((String) -> Unit)? = null, listPadding: Dp = 0.dp, content: (@Composable () -> Unit)? = null, model: FeedViewModel = hiltViewModel()) {
    val state by model.trendingFeeds.collectAsStateWithLifecycle()
    // With Unit as the key, the load runs once each time this enters composition. A forced reload
    // happens only through the list's retry action.
    LaunchedEffect(Unit) { model.loadTrendingFeed(false) }
    // Unlike search, trending passes on the caller's onDelete and top content, and uses the
    // "trending" tab id.
    SearchFeedList("trending", state, { model.loadTrendingFeed(it) }, onOpenProfile, onOpenFeed, onOpenHashtag, onCopyLink, onDelete, listPadding, content, model)
}

/**
 * Returns the first feed with a matching id. It returns null for any state but a loaded list, or
 * no match.
 */
fun findFeedById(state: FeedState, feedId: String): Feed? =
    (state as? FeedLoaded)?.feeds?.firstOrNull { it.id == feedId }
