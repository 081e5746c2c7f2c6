/*
 * Renders the communities feed list and layers at most one modal surface over it: the repost
 * sheet, post menu, account-info dialog, report sheet, delete overlay or share sheet, chosen by
 * one remembered FeedSheetState. Callbacks handed to the recycler view write that state, each
 * modal reads it with a safe cast, and closing goes back to NoSheet through dismissSheet. Feed
 * details shown in modals are looked up by id in the view model's feed list, so they are null
 * unless that list is in the FeedsLoaded state. A report reason and note are kept next to the
 * sheet state and cleared whenever the report sheet opens or closes.
 */
package live.vync.features.communities.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import live.vync.R
import live.vync.core.theme.AppTypography
import live.vync.features.communities.model.CommunityFeedFilter
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.vync.features.communities.viewmodel.CommunityFeedLoaded
import live.vync.features.communities.viewmodel.CommunityFeedLoading
import live.vync.features.communities.viewmodel.CommunityFeedState
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.FeedReportTarget
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.blockActionFor
import live.vync.features.home.components.organisms.reportPreviewOf
import live.vync.features.home.models.Feed
import live.vync.features.home.models.FeedActivityTarget
import live.vync.features.home.models.rememberViewerId
import live.vync.features.home.models.viewerHasReposted
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedsLoaded
import live.vync.features.messaging.share.SharePayload
import overlays.DeleteFeedOverlay
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Hosts the feed and its modals; onBack is also called with a feed id when the owner picks edit
 * from the post menu.
 */
@Composable
public fun CommunitiesFeedTemplate(
    model: CommunitiesViewModel = hiltViewModel(),
    onBack: (String) -> Unit = {},
    onFeedClick: ((String) -> Unit)? = null,
    onLike: (String) -> Unit = {},
    onComment: ((String) -> Unit)? = null,
    onShare: ((List<String>, Int) -> Unit)? = null,
    onReport: (FeedActivityTarget) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(0.dp),
    showHeader: Boolean = true,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val feedState = model.feedState.collectAsStateWithLifecycle()
    val communityFeedState = model.communityFeedState.collectAsStateWithLifecycle()
    val selectedFilter = model.selectedFilter.collectAsStateWithLifecycle()
    val selectedTopic = model.selectedTopic.collectAsStateWithLifecycle()
    // Single source of which modal is open; because it holds one value, opening any sheet replaces
    // whatever was shown before.
    val sheetState = remember { mutableStateOf<FeedSheetState>(NoSheet) }
    // Cleared together with reportNote each time the report sheet is opened from the menu and when
    // it is dismissed.
    val reportReason = remember { mutableStateOf("") }
    val reportNote = remember { mutableStateOf("") }

    // Passed by reference (::dismissSheet) to every modal so they all close the same way.
    fun dismissSheet() {
        sheetState.value = NoSheet
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Arguments are positional, so their order must match the recycler view's parameter list.
        // The inline lambdas open sheets by writing sheetState, reactions go straight to
        // model.react, and the trending-topics section is supplied as header content.
        CommunitiesFeedRecyclerView(
            model,
            selectedTopic.value,
            showHeader,
            onBack,
            onFeedClick,
            onLike,
            { feedId: String -> sheetState.value = RepostSheet(feedId) },
            { feedId: String, isOwner: Boolean, link: String ->
                sheetState.value = MenuSheet(feedId, isOwner, link)
            },
            { feedId: String, text: String -> sheetState.value = ShareSheet(feedId, text) },
            onReport,
            { feedId: String, reaction: String -> model.react(feedId, reaction) },
            onComment,
            onShare,
            { TrendingTopicsSection(model, communityFeedState, selectedFilter) },
            contentPadding,
            Modifier.fillMaxSize()
        )

        val repost = sheetState.value as? RepostSheet
        if (repost != null) {
            // Resolved here because stringResource is composable and cannot be called inside the
            // click lambdas below.
            val repostSuccess = stringResource(R.string.feed_repost_success)
            val undoRepostSuccess = stringResource(R.string.feed_undo_repost_success)
            // Null when the feed list is not loaded or lacks this id; hasReposted is then false
            // and the repost and undo calls still receive the null feed.
            val feed = findFeedById(feedState, repost.feedId)
            val viewerId = rememberViewerId()
            val hasReposted = feed != null && viewerHasReposted(feed, viewerId)
            // Each action runs the model call, shows a short toast and then closes the sheet; the
            // first and third callbacks only dismiss.
            RepostBottomSheet(
                ::dismissSheet,
                {
                    model.repost(repost.feedId, feed)
                    Toast.makeText(context, repostSuccess, Toast.LENGTH_SHORT).show()
                    dismissSheet()
                },
                ::dismissSheet,
                hasReposted,
                {
                    model.undoRepost(repost.feedId, feed)
                    Toast.makeText(context, undoRepostSuccess, Toast.LENGTH_SHORT).show()
                    dismissSheet()
                }
            )
        }

        val menu = sheetState.value as? MenuSheet
        if (menu != null) {
            // Read during composition so the copy-link lambda can use it later.
            val copyLinkSuccess = stringResource(R.string.feed_copy_link_success)
            // Besides copy link, save, hide, mute and not-interested, the actions either call the
            // model directly or switch sheetState to the next modal (delete confirm, account info,
            // report).
            FeedMenuBottomSheet(
                ::dismissSheet,
                menu.isOwner,
                menu.link,
                onCopyLink = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", menu.link))
                    Toast.makeText(context, copyLinkSuccess, Toast.LENGTH_SHORT).show()
                },
                onSave = { model.saveFeed(menu.feedId) },
                onDelete = { sheetState.value = DeleteConfirm(menu.feedId) },
                onHide = { model.hideFeed(menu.feedId) },
                onAboutAccount = { sheetState.value = AccountInfoDialog(menu.feedId) },
                onBlockUser = {
                    findFeedById(feedState, menu.feedId)?.user?.id?.let { model.blockUser(it) }
                },
                onMute = { model.muteAuthor(menu.feedId) },
                onNotInterested = { model.notInterested(menu.feedId) },
                onReport = {
                    reportReason.value = ""
                    reportNote.value = ""
                    sheetState.value = ReportSheet(menu.feedId)
                },
                // Editing is only offered to the owner of the post
                onEdit = if (menu.isOwner) {
                    { onBack(menu.feedId) }
                } else {
                    // Non-owners get no edit callback.
                    null
                }
            )
        }

        val accountInfo = sheetState.value as? AccountInfoDialog
        if (accountInfo != null) {
            // May be null; UserInfoContent then shows an empty body and only the title and OK
            // button appear.
            val feed = findFeedById(feedState, accountInfo.feedId)
            AlertDialog(
                onDismissRequest = ::dismissSheet,
                confirmButton = { AccountInfoConfirmButton(sheetState) },
                title = { Text(text = "About this account") },
                text = { UserInfoContent(feed) }
            )
        }

        val report = sheetState.value as? ReportSheet
        if (report != null) {
            // Built from the id alone, so the report sheet can open even if the feed is not in the
            // loaded list.
            val target = FeedReportTarget(report.feedId)
            val feed = findFeedById(feedState, report.feedId)
            // Preview is null when the feed cannot be found.
            val preview = feed?.let { reportPreviewOf(it) }
            // A null author id is passed on to blockActionFor unchanged.
            val authorId = findFeedById(feedState, report.feedId)?.user?.id
            ReportBottomSheet(
                target,
                {
                    // Closing resets the sheet and both report fields in one step.
                    sheetState.value = NoSheet
                    reportReason.value = ""
                    reportNote.value = ""
                },
                { category: String, description: String, details: String ->
                    model.feedRepository.reportFeed(report.feedId, description, null, category, details)
                },
                preview,
                blockActionFor(authorId, model::blockUser),
                { model.onFeedReported(report.feedId) }
            )
        }

        val deleteConfirm = sheetState.value as? DeleteConfirm
        // Always composed; its first argument controls visibility, so the let guards below cover a
        // confirm tap when no DeleteConfirm is set.
        DeleteFeedOverlay(
            deleteConfirm != null,
            ::dismissSheet,
            {
                deleteConfirm?.let { model.deleteFeed(it.feedId) }
                dismissSheet()
            },
            {
                deleteConfirm?.let { model.archiveFeed(it.feedId) }
                dismissSheet()
            }
        )

        val share = sheetState.value as? ShareSheet
        if (share != null) {
            ShareBottomSheet(
                share.feedId,
                share.text,
                ::dismissSheet,
                sharePayload = SharePayload(share.feedId, share.text.take(100))
            )
        }
    }
}

@Composable
private fun AccountInfoConfirmButton(state: MutableState<FeedSheetState>) {
    // Same effect as dismissing the dialog: the sheet state goes back to NoSheet.
    TextButton(onClick = { state.value = NoSheet }) {
        Text(text = stringResource(id = android.R.string.ok))
    }
}

@Composable
private fun UserInfoContent(feed: Feed?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Missing username or full name shows "N/A"; a null bio skips its line entirely.
        feed?.user?.let { user ->
            Text(
                text = "Username: ${user.username ?: "N/A"}",
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = AppTypography.bodyMedium
            )
            Text(
                text = "Name: ${user.full_name ?: "N/A"}",
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = AppTypography.bodyMedium
            )
            user.bio?.let { bio ->
                Text(
                    text = "Bio: $bio",
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = AppTypography.bodyMedium
                )
            }
        }
        // Falls back to the raw createdAt string when parsing returns null or throws, so an
        // unparseable value is still shown.
        feed?.createdAt?.let { createdAt ->
            val formattedDate = try {
                val inputFormat = SimpleDateFormat(("yyyy-MM-dd'T'HH:mm:ss"), Locale.getDefault())
                val outputFormat = SimpleDateFormat(("MMM dd, yyyy"), Locale.getDefault())
                // A trailing "Z" is stripped before parsing; any text after the seconds field,
                // such as a fraction, is ignored because DateFormat.parse(String) only needs the
                // start of the string to match. Both formats use the device's default locale and
                // time zone.
                val date = inputFormat.parse(createdAt.removeSuffix(".").removeSuffix("Z"))
                date?.let { outputFormat.format(it) } ?: createdAt
            } catch (e: Exception) {
                createdAt
            }
            Text(
                text = "Posted: $formattedDate",
                modifier = Modifier
                    .padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.bodySmall
            )
        }
    }
}

@Composable
private fun TrendingTopicsSection(
    model: CommunitiesViewModel,
    communityState: State<CommunityFeedState>,
    filterState: State<CommunityFeedFilter>
) {
    // Null unless the community feed has loaded, in which case the topic and selection lists fall
    // back to empty.
    val feedLoadedState = communityState.value as? CommunityFeedLoaded
    TrendingTopicsList(
        topics = feedLoadedState?.topics ?: emptyList(),
        selections = feedLoadedState?.selections ?: emptyList(),
        selectedFilter = filterState.value,
        onSelectFilter = model::selectFilter,
        isRefreshing = communityState.value is CommunityFeedLoading,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
    )
}

/**
 * Returns the first feed with a matching id, or null when the state is not FeedsLoaded or no id
 * matches.
 */
private fun findFeedById(state: State<FeedState>, feedId: String): Feed? {
    return (state.value as? FeedsLoaded)?.feeds?.find { it.id == feedId }
}
