/*
 * Shows one community's detail page, driven by the flows of CommunityDetailViewModel. Each flow is
 * collected into Compose state, and the top-level branch picks a spinner, an error message, or a
 * tabbed pager with a collapsing header layered over it. User actions go back as view-model calls
 * or as route strings passed to onNavigate. The pager page and the view model's selected tab are
 * kept in step in both directions. Every tab reports its scroll into one shared header offset and
 * pads its top by the measured header height. Bottom sheets and dialogs are opened by local flags
 * that share the selected feed id, title and text.
 */
package live.vync.features.communities.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.TextSecondary
import live.vync.features.communities.components.AboutContentSection
import live.vync.features.communities.components.CommunityCollapsingBar
import live.vync.features.communities.components.CommunityHeader
import live.vync.features.communities.components.CommunityMediaGrid
import live.vync.features.communities.components.CommunityOverviewTab
import live.vync.features.communities.components.MessageRoomCard
import live.vync.features.communities.components.bottomsheets.CommunityMenuBottomSheet
import live.vync.features.communities.components.bottomsheets.CommunityQRCodeBottomSheet
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityErrorState
import live.vync.features.communities.viewmodel.CommunityMediaSuccess
import live.vync.features.communities.viewmodel.CommunityDetailSuccess
import live.vync.features.communities.viewmodel.ConversationSuccess
import live.vync.features.communities.viewmodel.DetailErrorState
import live.vync.features.communities.viewmodel.EmptyState
import live.vync.features.communities.viewmodel.ErrorState
import live.vync.features.communities.viewmodel.FeedErrorState
import live.vync.features.communities.viewmodel.FeedState
import live.vync.features.communities.viewmodel.FeedsSuccess
import live.vync.features.communities.viewmodel.CommunityDetailLoading
import live.vync.features.communities.viewmodel.SuccessState
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.CommunityKey
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.ReportSubject
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedActivityTarget
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.CommunityShare
import live.vync.features.messaging.share.Feed as ShareFeed
import live.vync.features.profile.components.CollapsibleHeaderWrapper
import live.vync.features.profile.components.ProfileFeedList
import live.vync.features.profile.viewmodel.FeedsSuccess as ProfileFeedsSuccess
import app.feed.reports.CommunityRole
import tabs.CommunityTab

/**
 * Most outgoing navigation goes through onNavigate as a route string, such as "comments/<feedId>"
 * or "community_people/<communityId>". When onMediaClick is non-null it replaces the built-in
 * image viewer for taps in the media grid. onQuoteRepost receives the selected feed id and an
 * empty text. onImageViewerVisibleChange reports whether the overlay viewer is open. The screen's
 * communityId argument is used to build routes and links. The view model's own id is read only as
 * a fallback when a community report is submitted.
 */
@Composable
fun CommunityDetailScreen(
    communityId: String,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onFeedSelected: (FeedActivityTarget) -> Unit = {},
    onCommunitySelected: (String) -> Unit,
    onOpenCommunityChat: (String, String) -> Unit = { _, _ -> },
    onReport: (targetId: String, targetType: String, authorId: String?) -> Unit = { _, _, _ -> },
    onMediaClick: ((String) -> Unit)? = null,
    onQuoteRepost: ((String, String) -> Unit)? = null,
    onNavigate: (String) -> Unit = {},
    onImageViewerVisibleChange: (Boolean) -> Unit = {},
    viewModel: CommunityDetailViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each emission, so the loading, error and success
    // branches below always follow the latest value in the view model.
    val uiState by viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner, so the observer is registered once per owner.
    // onDispose removes it when the screen leaves composition or the owner changes, so an old
    // owner never keeps triggering refreshes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME. A newly added observer is brought up to the current
                // state, so this also fires once when the screen first appears resumed. It fires
                // again on each return from the edit, settings or comment screens reached through
                // onNavigate.
                viewModel.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // posts feeds the overview preview, the posts tab and every sheet that looks up the selected
    // feed. mediaState feeds only the media tab.
    val posts by viewModel.feedsState.collectAsState()
    val mediaState by viewModel.mediaState.collectAsState()
    val selectedTab by viewModel.selectedTabIndex.collectAsState()
    // Membership is the loaded community's follow flag; null while no community is loaded.
    val isMember = (uiState as? CommunityDetailSuccess)?.community?.isFollowed
    // The view model's isFollowing flow is shown as the header's isJoining flag, which is separate
    // from the isMember value derived above.
    val isJoining by viewModel.isFollowing.collectAsState()
    val isPending by viewModel.isFollowPending.collectAsState()
    val isLoadingDetails by viewModel.isLoadingCommunity.collectAsState()
    // isOwner controls the owner panel, the settings entry, the remove-from-community action, the
    // collapsed-header tap and whether reporting the community is offered.
    val isOwner by viewModel.isOwner.collectAsState()
    // Once this flag is true, the finish-setup card stays hidden even when the cover placeholder
    // conditions still hold.
    val setupCardDismissed by viewModel.setupCardDismissed.collectAsState()
    // The room state drives only the discussion tab: loading, a conversation card, or an error
    // message.
    val discussionState by viewModel.roomState.collectAsState()

    // Page indexes map to tabs through their position in CommunityTab.tabs. Every tab jump below
    // looks up its index with indexOf, so reordering that list moves the pages without changing
    // any other code.
    val pagerState = rememberPagerState(pageCount = { CommunityTab.tabs.size })
    val coroutineScope = rememberCoroutineScope()

    // Written by whichever tab is scrolling and by no other code. It is read by
    // CollapsibleHeaderWrapper directly and by the collapsing bar through headerOffsetProvider.
    var headerOffset by remember { mutableStateOf(0f) }
    var isContentScrolled by remember { mutableStateOf(false) }
    // Set by the header's onHeightChanged. It stays 0 until the first measurement, so on the first
    // frame every tab starts with zero top padding and moves down once the header height is known.
    var headerHeightPx by remember { mutableStateOf(0) }
    // Computed by CollapsibleHeaderWrapper from the offset and passed back into CommunityHeader on
    // the next composition.
    var collapseFraction by remember { mutableStateOf(0f) }
    // The remembered lambda is the same instance on every recomposition, and it reads headerOffset
    // only when it is called. The collapsing bar therefore gets the latest offset at the moment it
    // asks for it.
    val headerOffsetProvider = remember { { headerOffset } }
    // The viewer's images and start index are filled either by the posts list's image tap or by
    // the media grid's fallback path. Closing the viewer clears only this flag.
    var showImageViewer by remember { mutableStateOf(false) }
    var viewerImages by remember { mutableStateOf(emptyList<String>()) }
    var viewerIndex by remember { mutableStateOf(0) }

    // Keyed on the flag, so the caller is told each time it changes, including the initial false
    // on first composition.
    LaunchedEffect(showImageViewer) {
        onImageViewerVisibleChange(showImageViewer)
    }

    var showRepostSheet by remember { mutableStateOf(false) }
    var showFeedMenu by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }
    val isSharingToMessages = remember { mutableStateOf(false) }
    var showNotInterested by remember { mutableStateOf(false) }
    var showCommunityMenu by remember { mutableStateOf(false) }
    var showCommunityShareSheet by remember { mutableStateOf(false) }
    var showQrSheet by remember { mutableStateOf(false) }
    // Shared by the repost sheet, feed menu, about dialog, feed report and share flows. It can
    // also hold "community_share_<communityId>", which sends the share flag to the conversation
    // picker instead of the feed share sheet.
    var selectedFeedId by remember { mutableStateOf<String?>(null) }
    var isOwnFeed by remember { mutableStateOf(false) }
    var selectedFeedTitle by remember { mutableStateOf("") }
    var selectedFeedText by remember { mutableStateOf("") }
    // Kept as a MutableState object rather than a delegated var, because renderTextButton receives
    // the state itself and clears it to close the dialog.
    val showAboutAccount = remember { mutableStateOf(false) }
    // Feed reports and community reports each have their own flag, so each report sheet opens and
    // closes on its own.
    var showReportFeed by remember { mutableStateOf(false) }
    var showReportCommunity by remember { mutableStateOf(false) }
    var reportReason by remember { mutableStateOf("") }
    var reportDetails by remember { mutableStateOf("") }

    val context = LocalContext.current
    val toastMessageSent = stringResource(R.string.share_community_sent)
    val toastMessageFailed = stringResource(R.string.share_feed_failed)

    // Pushes the view model's tab into the pager. For example, if selectedTab becomes 2 while the
    // pager shows page 0, the pager jumps to page 2 without animation. When the two already match,
    // nothing happens.
    LaunchedEffect(selectedTab) {
        if (pagerState.currentPage != selectedTab) {
            coroutineScope.launch { pagerState.scrollToPage(selectedTab) }
        }
    }
    // Pushes pager changes, including swipes, back into the view model. After the previous effect
    // scrolls the pager, both sides hold the same index. That change refires this effect with the
    // same index, and the inequality check above then stops any further scroll.
    LaunchedEffect(pagerState.currentPage) {
        viewModel.selectTab(pagerState.currentPage)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // uiState is captured into a local val, so the smart cast to each state holds for the
        // whole branch.
        when (val state = uiState) {
            // A centred spinner fills the screen while the community itself loads; the header and
            // tabs are not composed yet.
            CommunityDetailLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }

            is ErrorState -> {
                // The error state's message is shown centred in place of the whole page.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = state.message,
                        style = AppTypography.bodyMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center
                    )
                }
            }

            is CommunityDetailSuccess -> {
                // The header, collapsing bar and every tab read this one community object, so all
                // of them update together when a new success state arrives.
                val community = state.community
                // Children are layered in order: the pager at the bottom, then the header, the
                // collapsing bar, the image viewer, and finally any open sheets or dialogs.
                Box(modifier = Modifier.fillMaxSize()) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { page ->
                        when (CommunityTab.tabs.getOrNull(page)) {
                            // The overview tab gets the loaded feeds plus owner callbacks. Each
                            // owner callback navigates to an edit route for this community.
                            CommunityTab.OVERVIEW -> {
                                val density = LocalDensity.current
                                // Until posts is FeedsSuccess, the overview receives an empty list
                                // instead of stale or partial data.
                                val overviewFeeds = (posts as? FeedsSuccess)?.feeds ?: emptyList()
                                // True only while posts is EmptyState. A feed error counts as not
                                // loading, so the overview shows no spinner in that case.
                                val isFeedsLoading = posts is EmptyState
                                // Always false while details are loading, so the card never
                                // flashes during a reload. Otherwise it is true when the cover
                                // image is missing or blank, or when feeds have loaded and are
                                // empty. For example, an image with zero loaded feeds gives true.
                                // An image with feeds still in EmptyState gives false.
                                val showCoverPlaceholder = if (!isLoadingDetails) {
                                    community.image.isNullOrBlank() ||
                                        (posts is FeedsSuccess && overviewFeeds.isEmpty())
                                } else {
                                    false
                                }
                                // The finish-setup card needs both the placeholder condition and a
                                // not-dismissed flag. Its route uses the loaded community's id,
                                // while the other edit and settings routes use the screen's
                                // communityId argument.
                                CommunityOverviewTab(
                                    community,
                                    overviewFeeds,
                                    isFeedsLoading,
                                    showOwnerPanel = isOwner,
                                    onFinishSetup = { onNavigate("edit_community_overview/${community.id}") },
                                    showFinishSetup = showCoverPlaceholder && !setupCardDismissed,
                                    onFinishSetupDismiss = { viewModel.dismissSetupCard() },
                                    onSettings = { onNavigate("community_settings/$communityId") },
                                    onEdit = { onNavigate("edit_community_overview/$communityId") },
                                    onPurpose = { onNavigate("edit_community_purpose/$communityId") },
                                    onSocialLinks = { onNavigate("edit_community_social_links/$communityId") },
                                    onViewAllPostsClick = {
                                        coroutineScope.launch {
                                            // Animates rather than jumps. The currentPage effect
                                            // then passes the new page to the view model once the
                                            // pager reaches it.
                                            pagerState.animateScrollToPage(CommunityTab.tabs.indexOf(CommunityTab.POSTS))
                                        }
                                    },
                                    onFeedClick = { onNavigate("comments/$it") },
                                    onViewAllMembersClick = { onNavigate("community_people/$communityId") },
                                    onScrollValueChange = { headerOffset = it },
                                    onScrollingUpChange = { isContentScrolled = it },
                                    contentPadding = PaddingValues(
                                        top = with(density) { headerHeightPx.toDp() },
                                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                    ),
                                    modifier = Modifier.fillMaxSize()
                                )
                            }

                            // The posts tab shows the full feed list, a spinner while posts is
                            // EmptyState, or the feed error message.
                            CommunityTab.POSTS -> {
                                val density = LocalDensity.current
                                when (val postsValue = posts) {
                                    is FeedsSuccess -> {
                                        // The viewer id is the value passed in the list's
                                        // emptyTitle slot. It is remembered here, inside the
                                        // FeedsSuccess branch.
                                        val viewerId = rememberViewerId()
                                        // The profile's feed list takes its arguments in this order:
                                        // state, empty texts, load more, refresh, feed, author,
                                        // like, save, scroll offset and direction.
                                        ProfileFeedList(
                                            ProfileFeedsSuccess(feeds = postsValue.feeds, hasMore = postsValue.hasMore),
                                            null,
                                            null,
                                            { viewModel.loadMoreFeeds() },
                                            { viewModel.loadCommunityFeeds(forceRefresh = true, showLoading = false) },
                                            { feedId -> feedId?.let { onNavigate("comments/$it") } },
                                            { userId -> onNavigate("user_profile/$userId") },
                                            { viewModel.toggleLike(it) },
                                            { feedId -> feedId?.let { viewModel.toggleSave(it) } },
                                            { headerOffset = it },
                                            { isContentScrolled = it },
                                            onLoadMore = { images, index ->
                                                viewerImages = images
                                                viewerIndex = index
                                                showImageViewer = true
                                            },
                                            onEditClick = { feedId ->
                                                selectedFeedId = feedId
                                                showRepostSheet = true
                                            },
                                            onDialogClick = { feedId, isOwn, title ->
                                                selectedFeedId = feedId
                                                isOwnFeed = isOwn
                                                selectedFeedTitle = title
                                                showFeedMenu = true
                                            },
                                            onSubmit = { feedId, text ->
                                                selectedFeedId = feedId
                                                selectedFeedText = text.orEmpty()
                                                showShareSheet = true
                                            },
                                            onTargetClick = { target -> target?.let(onFeedSelected) },
                                            onPlay = { feedId -> feedId?.let { onNavigate("comments/$it") } },
                                            emptyTitle = viewerId,
                                            visible = pagerState.currentPage ==
                                                CommunityTab.tabs.indexOf(CommunityTab.POSTS),
                                            contentPadding = PaddingValues(
                                                top = with(density) { headerHeightPx.toDp() },
                                                bottom = WindowInsets.navigationBars.asPaddingValues()
                                                    .calculateBottomPadding()
                                            ),
                                            modifier = Modifier.fillMaxSize()
                                        )
                                    }

                                    is EmptyState -> {
                                        // EmptyState is treated as loading here, the same as in
                                        // the overview's isFeedsLoading check.
                                        Box(
                                            modifier = Modifier.fillMaxSize(),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            CircularProgressIndicator()
                                        }
                                    }

                                    is FeedErrorState -> {
                                        // The error text fills the posts page, while the header
                                        // stays in place above it.
                                        Box(
                                            modifier = Modifier.fillMaxSize(),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = postsValue.message,
                                                style = AppTypography.bodyMedium,
                                                color = MaterialTheme.colorScheme.onBackground,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                }
                            }

                            // Unlike the other tabs, this one applies header and navigation-bar
                            // padding to a fixed Box rather than to scrolling content. Its content
                            // never writes headerOffset.
                            CommunityTab.DISCUSSION -> {
                                val density = LocalDensity.current
                                // Centred in the band below the header and above the navigation bar.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(
                                            start = 16.dp,
                                            top = with(density) { headerHeightPx.toDp() },
                                            end = 16.dp,
                                            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // FeedState shows a spinner, ConversationSuccess shows the
                                    // room card, and DetailErrorState shows its message in
                                    // secondary text.
                                    when (val discussion = discussionState) {
                                        is FeedState -> {
                                            CircularProgressIndicator()
                                        }

                                        is ConversationSuccess -> {
                                            // A null isMember, meaning no loaded community, counts
                                            // as not a member. For example, a non-owner with
                                            // isFollowed false sees the card but gets canOpenRoom
                                            // false.
                                            val canOpenRoom = isOwner || isMember == true
                                            val conversation = discussion.conversation
                                            // A conversation with a null name is shown as
                                            // "Discussion".
                                            MessageRoomCard(
                                                conversation.id,
                                                conversation.name ?: "Discussion",
                                                canOpenRoom,
                                                // Opens the room by the conversation id, on the
                                                // route that the navigation holds for rooms.
                                                { onNavigate("community_room/${discussion.conversation.id}") }
                                            )
                                        }

                                        is DetailErrorState -> {
                                            Text(
                                                text = discussion.message,
                                                style = AppTypography.bodyMedium,
                                                color = TextSecondary,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                }
                            }

                            // The media grid receives the header padding but none of this tab's
                            // scroll callbacks.
                            CommunityTab.MEDIA -> {
                                // Created alongside the media tab but not passed to the grid.
                                val onMediaOffsetChange: (Float) -> Unit = { headerOffset = it }
                                val onMediaScrolledChange: (Boolean) -> Unit = { isContentScrolled = it }
                                val density = LocalDensity.current
                                // CommunityMediaSuccess shows the grid, SuccessState shows a
                                // spinner, and CommunityErrorState shows its message.
                                when (val media = mediaState) {
                                    is CommunityMediaSuccess -> {
                                        // Positional arguments: items, two fixed false flags, the
                                        // hasMore flag, load more, tap handler, padding and
                                        // modifier.
                                        CommunityMediaGrid(
                                            media.media,
                                            false,
                                            media.hasMore,
                                            false,
                                            { viewModel.loadMoreMedia() },
                                            { url ->
                                                if (onMediaClick != null) {
                                                    // A caller-supplied handler takes the tap, and the
                                                    // built-in viewer is not opened.
                                                    onMediaClick(url)
                                                } else {
                                                    // Without a handler, the tapped URL alone opens in
                                                    // the overlay viewer at index 0.
                                                    viewerImages = listOf(url)
                                                    viewerIndex = 0
                                                    showImageViewer = true
                                                }
                                            },
                                            PaddingValues(
                                                top = with(density) { headerHeightPx.toDp() },
                                                bottom = WindowInsets.navigationBars.asPaddingValues()
                                                    .calculateBottomPadding()
                                            ),
                                            Modifier.fillMaxSize()
                                        )
                                    }

                                    is SuccessState -> {
                                        // For media, SuccessState is the state that shows a
                                        // spinner.
                                        Box(
                                            modifier = Modifier.fillMaxSize(),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            CircularProgressIndicator()
                                        }
                                    }

                                    is CommunityErrorState -> {
                                        // The media error message is shown in place of the grid.
                                        Box(
                                            modifier = Modifier.fillMaxSize(),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = media.message,
                                                style = AppTypography.bodyMedium,
                                                color = MaterialTheme.colorScheme.onBackground,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                }
                            }

                            // The about section takes the same scroll reports and header and
                            // navigation-bar padding as the overview.
                            CommunityTab.ABOUT -> {
                                val density = LocalDensity.current
                                AboutContentSection(
                                    Modifier.fillMaxSize(),
                                    community,
                                    isOwner,
                                    { onNavigate(communityId) },
                                    { onNavigate(communityId) },
                                    { onNavigate(communityId) },
                                    { headerOffset = it },
                                    { isContentScrolled = it },
                                    PaddingValues(
                                        top = with(density) { headerHeightPx.toDp() },
                                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                    )
                                )
                            }

                            // A page index outside CommunityTab.tabs gives null from getOrNull,
                            // and that page renders nothing.
                            null -> Unit
                        }
                    }

                    // The wrapper receives the current offset, reports the collapse fraction
                    // through the callback, and places the header at the top of the stack.
                    CollapsibleHeaderWrapper(
                        headerOffset,
                        { collapseFraction = it },
                        {
                            // The header's tab row reads selectedTab for its highlight and
                            // pagerState for the pager position.
                            CommunityHeader(
                                Modifier,
                                community,
                                selectedTab,
                                { index ->
                                    viewModel.selectTab(index)
                                    // Updating the view model first makes the header highlight
                                    // follow the tap at once, while the pager animates to the
                                    // page.
                                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                                },
                                pagerState,
                                collapseFraction,
                                isOwner = isOwner,
                                isMember = isMember ?: false,
                                isPending = isPending,
                                isJoining = isJoining,
                                onEdit = { onNavigate("edit_community_overview/$communityId") },
                                onJoin = { viewModel.followCommunity() },
                                // The community's share sheet: its link to chats, apps, copy and more.
                                onShare = { showCommunityShareSheet = true },
                                onMembersClick = { onNavigate("community_people/$communityId") },
                                onOpenChat = {
                                    coroutineScope.launch {
                                        // The chat action does not navigate away; it moves the
                                        // pager to the discussion tab, where MessageRoomCard
                                        // decides whether the room opens.
                                        pagerState.animateScrollToPage(CommunityTab.tabs.indexOf(CommunityTab.DISCUSSION))
                                    }
                                },
                                onPostsClick = {
                                    coroutineScope.launch {
                                        // The posts shortcut uses the same indexOf lookup as the
                                        // overview's view-all action.
                                        pagerState.animateScrollToPage(CommunityTab.tabs.indexOf(CommunityTab.POSTS))
                                    }
                                },
                                onHeightChanged = { headerHeightPx = it },
                                onCollapsedTap = if (!isOwner) {
                                    {
                                        // Non-owners who tap the collapsed header are taken to the
                                        // About tab.
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(CommunityTab.tabs.indexOf(CommunityTab.ABOUT))
                                        }
                                    }
                                } else {
                                    // Owners get null, so the collapsed-header tap has no action
                                    // for them.
                                    null
                                }
                            )
                        },
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart)
                    )

                    // Only the owner gets the settings button.
                    val onOpenCommunitySettings: (() -> Unit)? = if (isOwner) {
                        { onNavigate("community_settings/$communityId") }
                    } else {
                        null
                    }
                    // Arguments in order: community, offset provider, back, QR sheet, community
                    // menu, modifier, search route and the optional settings action.
                    CommunityCollapsingBar(
                        community,
                        headerOffsetProvider,
                        onBack,
                        { showQrSheet = true },
                        { showCommunityMenu = true },
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter),
                        { onNavigate("community_search/$communityId") },
                        onOpenCommunitySettings
                    )

                    // zIndex lifts this layer above its earlier siblings, the pager, header and
                    // bar, so the viewer covers them while it is open.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .zIndex(9999f)
                    ) {
                        // Dismissing only sets the flag to false. The images and index stay until
                        // the next tap replaces them.
                        ImageViewerOverlay(
                            showImageViewer,
                            viewerImages,
                            viewerIndex,
                            { showImageViewer = false }
                        )
                    }

                    // The repost sheet shows either the repost or the undo action for the selected
                    // feed.
                    if (showRepostSheet) {
                        // Strings are resolved during composition because stringResource is
                        // composable, and the click lambdas below run outside composition.
                        val repostSuccess = stringResource(R.string.feed_repost_success)
                        val undoRepostSuccess = stringResource(R.string.feed_undo_repost_success)
                        // The feed is searched only among loaded feeds. It is null when posts is
                        // not FeedsSuccess or when the id is absent.
                        val feed = (posts as? FeedsSuccess)?.feeds?.firstOrNull {
                            it.id == selectedFeedId
                        }
                        val viewerId = rememberViewerId()
                        // When the feed is not found, the sheet is told the viewer has not
                        // reposted.
                        val hasReposted = feed != null && viewerHasReposted(feed, viewerId)
                        RepostBottomSheet(
                            { showRepostSheet = false },
                            {
                                // The sheet closes before the coroutine starts, so it disappears
                                // without waiting for the network call.
                                showRepostSheet = false
                                val feedId = selectedFeedId
                                // Both the id and a feed found in the loaded list are required.
                                // Without them, the action only closes the sheet.
                                if (feedId != null && feed != null) {
                                    coroutineScope.launch {
                                        viewModel.repostFeed(feedId)
                                        // repostFeed is called inside the launched coroutine, and
                                        // the success toast follows once that call returns.
                                        Toast.makeText(context, repostSuccess, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            },
                            {
                                showRepostSheet = false
                                // Quote repost hands the id and an empty text to the caller. If
                                // onQuoteRepost is null, the action only closes the sheet.
                                selectedFeedId?.let { onQuoteRepost?.invoke(it, "") }
                            },
                            hasReposted,
                            {
                                // Undo follows the same order as repost: close the sheet, check
                                // the id and feed, call the view model, then show the toast.
                                showRepostSheet = false
                                val feedId = selectedFeedId
                                if (feedId != null && feed != null) {
                                    coroutineScope.launch {
                                        viewModel.unrepostFeed(feedId)
                                        Toast.makeText(context, undoRepostSuccess, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        )
                    }

                    // The feed menu's optional actions are built just before the sheet. A null
                    // action leaves that entry out.
                    if (showFeedMenu) {
                        val linkCopied = stringResource(R.string.feed_copy_link_success)
                        val removeFailed = stringResource(R.string.community_remove_feed_failed)
                        // Edit is offered only for the viewer's own feed, recorded in isOwnFeed
                        // when the menu was opened.
                        val onEdit: (() -> Unit)? = if (isOwnFeed && selectedFeedId != null) {
                            { selectedFeedId?.let { onNavigate("edit_feed/$it") } }
                        } else {
                            null
                        }
                        // Removing a feed is offered only to the community owner, whoever wrote
                        // the feed.
                        val onRemoveFromCommunity: (() -> Unit)? = if (isOwner && selectedFeedId != null) {
                            {
                                selectedFeedId?.let { feedId ->
                                    coroutineScope.launch {
                                        // The result is checked by type. Any value that is not
                                        // NetworkSuccess shows the failure toast, and a success
                                        // shows nothing.
                                        val removed = viewModel.removeFeedFromCommunity(feedId)
                                        if (removed !is NetworkSuccess<*>) {
                                            Toast.makeText(context, removeFailed, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }
                        } else {
                            null
                        }
                        // Close, own-feed flag and title go in positionally. Blocking uses the
                        // author of the selected feed when that feed is loaded; otherwise the
                        // action does nothing.
                        FeedMenuBottomSheet(
                            { showFeedMenu = false },
                            isOwnFeed,
                            selectedFeedTitle,
                            onCopyLink = {
                                selectedFeedId?.let { feedId ->
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // Copies the feed id as plain text under the clipboard label
                                    // "feed".
                                    clipboard.setPrimaryClip(ClipData.newPlainText("feed", feedId))
                                    Toast.makeText(context, linkCopied, Toast.LENGTH_SHORT).show()
                                }
                            },
                            onArchiveToggle = {},
                            onDelete = {},
                            onRestore = {},
                            onAbout = { showAboutAccount.value = true },
                            onBlock = {
                                (posts as? FeedsSuccess)?.feeds?.firstOrNull { it.id == selectedFeedId }
                                    ?.user?.id?.let { viewModel.blockUser(it) }
                            },
                            onNotInterested = { showNotInterested = true },
                            onHide = { selectedFeedId?.let { viewModel.hideFeed(it) } },
                            onUnhide = { selectedFeedId?.let { viewModel.unhideFeed(it) } },
                            onReport = { showReportFeed = true },
                            onEdit = onEdit,
                            onRemoveFromCommunity = onRemoveFromCommunity
                        )
                    }

                    // The dialog reads the selected feed's author from the loaded posts. If the
                    // feed is not loaded, it gets null and shows only the title and button.
                    if (showAboutAccount.value) {
                        val aboutFeed = (posts as? FeedsSuccess)?.feeds?.firstOrNull {
                            it.id == selectedFeedId
                        }
                        AlertDialog(
                            onDismissRequest = { showAboutAccount.value = false },
                            confirmButton = { renderTextButton(showAboutAccount) },
                            title = { Text("About this account") },
                            text = { renderFeedMetadata(aboutFeed) }
                        )
                    }

                    // The null check here guards the non-null assertions on selectedFeedId inside
                    // this block.
                    if (showReportFeed && selectedFeedId != null) {
                        val target = FeedKey(selectedFeedId!!)
                        val postsSuccess = posts as? FeedsSuccess
                        // The preview is built from the loaded feed with toSubjectFromFeed. It is
                        // null when the feed is not in the current list.
                        val preview = postsSuccess?.feeds?.firstOrNull { it.id == selectedFeedId }
                            ?.let { toSubjectFromFeed(it) }
                        val authorId = postsSuccess?.feeds?.firstOrNull { it.id == selectedFeedId }?.user?.id
                        // The block action comes from toNonBlankField on the author id, with
                        // viewModel::blockUser as its argument.
                        val blockAction = authorId.toNonBlankField(viewModel::blockUser)
                        val reportedFeedId = selectedFeedId
                        // selectedFeedId is non-null under the guard above, so in practice onHide
                        // is always built here. It hides the feed id that was captured when the
                        // sheet opened.
                        val onHide: (() -> Unit)? = if (reportedFeedId == null) {
                            null
                        } else {
                            { viewModel.hideFeed(reportedFeedId) }
                        }
                        // The submit lambda calls the repository directly with the feed id,
                        // reason, a null field, category and details.
                        ReportBottomSheet(
                            target,
                            {
                                // Closing clears the flag and resets both report text fields.
                                showReportFeed = false
                                reportReason = ""
                                reportDetails = ""
                            },
                            { reason, category, details ->
                                viewModel.feedRepository.reportFeed(selectedFeedId!!, reason, null, category, details)
                            },
                            preview,
                            blockAction,
                            onHide
                        )
                    }

                    // Community shares reuse the share flags with a prefixed id; those go to the conversation picker below.
                    if (showShareSheet && selectedFeedId?.startsWith("community_share_") != true) {
                        // The shared text is cut to its first 100 characters, so a 250-character
                        // post sends 100. A missing id becomes an empty string for the first
                        // argument, and the payload is then null.
                        ShareBottomSheet(
                            selectedFeedId ?: "",
                            selectedFeedText,
                            { showShareSheet = false },
                            sharePayload = selectedFeedId?.let { ShareFeed(it, selectedFeedText.take(100)) }
                        )
                    }

                    // The sheet appears only when a community is loaded. Otherwise the flag stays
                    // set but nothing is drawn.
                    if (showQrSheet) {
                        val qrCommunity = (uiState as? CommunityDetailSuccess)?.community
                        if (qrCommunity != null) {
                            CommunityQRCodeBottomSheet(qrCommunity, { showQrSheet = false })
                        }
                    }

                    // The menu's link, name and creator come from the loaded community, with
                    // empty-text fallbacks when it is missing.
                    if (showCommunityMenu) {
                        val menuCommunity = (uiState as? CommunityDetailSuccess)?.community
                        // The invite link is built from the screen's communityId argument, not
                        // from the loaded community's id.
                        val communityLink = "https://app.example/community/$communityId"
                        val name = menuCommunity?.name ?: ""
                        // Owners never get the report entry. Other users can report unless their
                        // parsed role is OWNER, and they also need the MODERATOR or MEMBER role or
                        // a true isMember. For example, a follower whose role is MEMBER can
                        // report; a user whose role parses to OWNER cannot, even if following.
                        val canReport = if (!isOwner) {
                            val role = CommunityRole.parseRole(menuCommunity?.myRole)
                            role != CommunityRole.OWNER &&
                                (role == CommunityRole.MODERATOR || role == CommunityRole.MEMBER || isMember == true)
                        } else {
                            false
                        }
                        // Send-message stores the prefixed id with the community's name and
                        // description, then raises the share flag so the conversation picker opens
                        // instead of the feed share sheet.
                        CommunityMenuBottomSheet(
                            communityName = name,
                            inviteLink = communityLink,
                            creatorName = menuCommunity?.creator?.fullName ?: menuCommunity?.creator?.username.orEmpty(),
                            isOwner = isOwner,
                            onDismiss = { showCommunityMenu = false },
                            onShare = {
                                showCommunityMenu = false
                                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                                    // A plain-text ACTION_SEND carries the link as EXTRA_TEXT, and
                                    // createChooser titles the system picker with the community
                                    // name.
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, communityLink)
                                }
                                context.startActivity(Intent.createChooser(sendIntent, menuCommunity?.name))
                            },
                            onSendMessage = {
                                selectedFeedId = "community_share_$communityId"
                                selectedFeedTitle = menuCommunity?.name.orEmpty()
                                selectedFeedText = menuCommunity?.description.orEmpty()
                                showCommunityMenu = false
                                showShareSheet = true
                            },
                            onShowQr = {
                                showCommunityMenu = false
                                showQrSheet = true
                            },
                            onCopyLink = {
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText("community", communityLink))
                            },
                            onLeave = { viewModel.unfollowCommunity() },
                            isMember = isMember == true,
                            onReport = if (canReport) {
                                { showReportCommunity = true }
                            } else {
                                // With no report action, the menu leaves out the report entry.
                                null
                            }
                        )
                    }

                    // The community report uses the same sheet as feed reports, keyed by
                    // CommunityKey, with a preview built from the loaded community.
                    if (showReportCommunity) {
                        val target = CommunityKey(communityId)
                        val reportedCommunity = (uiState as? CommunityDetailSuccess)?.community
                        // The preview has no username and uses the community image as avatar, the
                        // description as snippet and the name as label.
                        val preview = reportedCommunity?.let {
                            ReportSubject(username = null, avatarUrl = it.image, snippet = it.description, label = it.name)
                        }
                        ReportBottomSheet(
                            target,
                            { showReportCommunity = false },
                            { reason, category, details ->
                                val reportedId =
                                    (viewModel.uiState.value as? CommunityDetailSuccess)?.community?.id
                                        ?: viewModel.communityId
                                // The id is read from the view model's current state when the
                                // report is submitted, falling back to viewModel.communityId.
                                // Missing details are sent as an empty string.
                                viewModel.communitiesRepository.reportCommunity(reportedId, category = category, reason = reason, additionalContext = details.orEmpty())
                            },
                            preview
                        )
                    }

                    // This condition is the exact opposite of the feed share sheet's condition, so
                    // a raised share flag shows only one of the two. For example,
                    // "community_share_42" is stripped to "42".
                    if (showShareSheet && selectedFeedId?.startsWith("community_share_") == true) {
                        val sharedCommunityId = selectedFeedId?.removePrefix("community_share_") ?: ""
                        // Sending shows the sent toast. Dismissing clears the flag and resets
                        // selectedFeedId to null, so a later feed share does not see the prefix.
                        ConversationPickerBottomSheet(
                            CommunityShare(sharedCommunityId, selectedFeedTitle),
                            { _ ->
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.share_community_sent),
                                    Toast.LENGTH_SHORT
                                ).show()
                            },
                            onDismiss = {
                                showShareSheet = false
                                selectedFeedId = null
                            }
                        )
                    }

                    // This sheet shares the community's link and name. Its more-chats action hands
                    // off to the conversation picker by setting the same prefixed id as the menu's
                    // send-message action.
                    if (showCommunityShareSheet) {
                        val shareCommunity = (uiState as? CommunityDetailSuccess)?.community
                        if (shareCommunity != null) {
                            ShareBottomSheet(
                                "https://app.example/community/$communityId",
                                "Check out ${shareCommunity.name} community on Hubly!",
                                { showCommunityShareSheet = false },
                                onMoreChats = {
                                    showCommunityShareSheet = false
                                    selectedFeedId = "community_share_$communityId"
                                    selectedFeedTitle = shareCommunity.name.orEmpty()
                                    selectedFeedText = shareCommunity.description.orEmpty()
                                    showShareSheet = true
                                },
                                sharePayload = CommunityShare(communityId, shareCommunity.name)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lists the feed author's username and name, each with "N/A" when null, then the bio only when
 * present, then the posting date. A null feed leaves the column empty.
 */
@Composable
private fun renderFeedMetadata(feed: Feed?) {
    Column {
        // Without a user, all three author lines are skipped and only the date can appear.
        feed?.user?.let { user ->

            Text(
                "Username: ${user.username ?: "N/A"}",
                style = AppTypography.bodyMedium,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            Text(
                "Name: ${user.full_name ?: "N/A"}",
                style = AppTypography.bodyMedium,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // A null bio adds no line at all, rather than an "N/A" placeholder.
            user.bio?.let { bio ->

                Text(
                    "Bio: $bio",
                    style = AppTypography.bodyMedium,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }

        // No date line is shown when createdAt is null.
        feed?.createdAt?.let { date ->

            val formattedDate = try {

                // The input pattern has no fraction or zone fields. The code below cuts the string
                // at the first "." and then at the first "Z" before parsing.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // The input is read as UTC. The output formatter keeps the default time zone, so
                // the shown day follows the device's zone.
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                // DateFormat.parse reads from the start and does not need the whole string. Any
                // text left after the seconds, such as an offset, is ignored, and the time is
                // still read as UTC.
                inputFormat.parse(date.substringBefore(".").substringBefore("Z"))
                    ?.let { outputFormat.format(it) } ?: date

            } catch (e: Exception) {

                // If parsing throws, the raw createdAt string is shown unchanged.
                date
            }
            Text(
                "Posted: $formattedDate",
                style = AppTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

/**
 * Closes the about dialog by clearing the MutableState passed in, the same flag the dialog checks
 * before it is shown.
 */
@Composable
private fun renderTextButton(flagState: MutableState<Boolean>) {

    TextButton(
        onClick = { flagState.value = false },
    ) {

        Text("", color = AppColors.Warning)

    }

}
