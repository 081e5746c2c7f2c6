/*
 * Renders a user profile as a Compose screen driven by UserProfileViewModel: flows for the
 * profile, per-tab feeds, follow, notification and block status are collected at the top, and the
 * profile state chooses between a skeleton, an error page and the full profile. The full profile
 * stacks a HorizontalPager of tabs under a collapsible header and a top bar. The tab lists report
 * their scroll offset into shared state that drives the header's collapse, while the measured
 * header height becomes the top padding of the tab content. Item and header actions only set
 * remembered flags and selected ids, and the sheets, dialogs and overlays further down are
 * composed from those flags, so a sheet works with whatever was stored last before its flag turned
 * true. Two effects keep the pager page and the view model's selected tab in step.
 */
package live.vync.features.profile.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import browser.LinkSecurityWarningScreen
import live.social.R
import live.vync.core.network.NetworkResult
import live.vync.core.theme.AppTypography
import live.vync.core.utils.LinkUtils
import live.vync.core.utils.SecurityAnalysisResult
import live.vync.features.home.components.ImageViewerOverlay
import live.vync.features.home.components.bottomsheets.FeedMenuBottomSheet
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.FeedKey
import live.vync.features.home.components.organisms.FeedOrganismMarker
import live.vync.features.home.components.organisms.UserKey
import live.vync.features.home.components.organisms.toNonBlankField
import live.vync.features.home.components.organisms.toSubjectFromFeed
import live.vync.features.home.components.organisms.toSubjectFromUser
import live.social.features.home.models.FeedActivityTarget
import live.social.features.home.models.rememberViewerId
import live.social.features.home.models.viewerHasReposted
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.Feed as ShareFeed
import live.vync.features.messaging.share.Profile as ShareProfile
import live.vync.features.messaging.share.ShareTarget
import live.vync.features.profile.components.BlockedUserPlaceholder
import live.vync.features.profile.components.CollapsibleHeaderWrapper
import live.vync.features.profile.components.ProfileAboutTab
import live.vync.features.profile.components.ProfileCollapsingBar
import live.vync.features.profile.components.ProfileFeedList
import live.vync.features.profile.components.ProfileHeader
import live.vync.features.profile.components.ProfileMediaGrid
import live.vync.features.profile.components.ProfileGroupList
import live.vync.features.profile.components.ProfileQRCodeBottomSheet
import live.vync.features.profile.components.UserMenuBottomSheet
import live.vync.features.profile.components.UserProfileSkeleton
import live.vync.features.profile.viewmodel.ProfileTab
import live.vync.features.profile.viewmodel.BlockState
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.IdleState
import live.vync.features.profile.viewmodel.LoadingState
import live.vync.features.profile.viewmodel.ProfileError
import live.vync.features.profile.viewmodel.ProfileSuccess
import live.vync.features.profile.viewmodel.UserProfileViewModel

/**
 * Container for profile content (Header + Tabs + Pager)
 */
@Composable
fun UserProfileScreen(
    username: String,
    onBack: () -> Unit,
    onFeedClick: (String) -> Unit,
    onFeedActivityClick: (FeedActivityTarget) -> Unit = {},
    onUserClick: (String) -> Unit,
    onConnectionsClick: (String, String, Int, Int, Int) -> Unit = { _, _, _, _, _ -> },
    onMessageClick: (String, String, String, String) -> Unit,
    onEdit: () -> Unit = {},
    onMore: () -> Unit = {},
    onOpenArchive: () -> Unit = {},
    onCommentClick: ((String) -> Unit)? = null,
    onQuoteRepost: ((String, String) -> Unit)? = null,
    onImageViewerVisibilityChanged: (Boolean) -> Unit = {},
    viewModel: UserProfileViewModel = hiltViewModel(),
    onCommunityClick: ((String) -> Unit)? = null,
) {
    // Each flow is collected with lifecycle awareness, so collection pauses when the lifecycle
    // drops below started and the last value stays on screen; every new value recomposes the
    // screen.
    val uiState by viewModel.profileStateFlow.collectAsStateWithLifecycle()
    // postsState backs only the Posts tab and the repost, info and report lookups; every other
    // feed tab reads its entry from tabStates.
    val postsState by viewModel.feedsStateFlow.collectAsStateWithLifecycle()
    val tabStates by viewModel.feedsByTabStateFlow.collectAsStateWithLifecycle()
    // selectedTab is the view model's side of the tab selection; it feeds initialPage below, which
    // the pager follows.
    val selectedTab by viewModel.selectedTabStateFlow.collectAsStateWithLifecycle()
    val isFollowing by viewModel.followStateFlow.collectAsStateWithLifecycle()
    val isFollowLoading by viewModel.followInProgressStateFlow.collectAsStateWithLifecycle()
    val isFollowedBy by viewModel.isFollowedBy.collectAsStateWithLifecycle()
    val isNotificationsOn by viewModel.notificationsEnabledStateFlow.collectAsStateWithLifecycle()
    // isOwnProfile gates the edit action, decides what the header action and the top bar's last
    // action open, and decides whether the user menu may appear.
    val isOwnProfile by viewModel.followerUpdateStateFlow.collectAsStateWithLifecycle()

    // Remembered once, so the tab order stays fixed for this composition; a page index and a
    // position in this list are the same number.
    val tabs = remember { ProfileTab.tabs }
    // indexOf gives -1 when the selected tab is not in the list, and coerceAtLeast turns that into
    // page 0.
    val initialPage = tabs.indexOf(selectedTab).coerceAtLeast(0)
    // The pager reads pageCount through a lambda; here it is always the size of the fixed tab
    // list.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // Scope tied to this composition; pager scrolls from clicks and the repost calls run in it and
    // are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // headerOffset is written by whichever tab list is scrolling and read by the header wrapper
    // and top bar; all tabs share this one value, so after a tab switch it holds the offset of the
    // last list that reported.
    var headerOffset by remember { mutableStateOf(0f) }
    var isContentScrolled by remember { mutableStateOf(false) }
    // Measured header height in pixels, set from ProfileHeader's positioned callback; it starts at
    // 0, so tab content has no top padding until the first measurement arrives.
    var headerHeightPx by remember { mutableStateOf(0) }
    // Collapse fraction reported back by CollapsibleHeaderWrapper; the header receives it as 1 -
    // progress, so a progress of 0.25 reaches it as 0.75.
    var collapseProgress by remember { mutableStateOf(0f) }
    // These lambdas read the state when called, not when created, so a child that calls them gets
    // the latest value instead of a value fixed at this composition.
    val collapseProgressProvider = { collapseProgress }
    val headerOffsetProvider = { headerOffset }

    // Image viewer state, filled by the media grid and feed list image callbacks just before
    // showImageViewer is set to true.
    var showImageViewer by remember { mutableStateOf(false) }
    var imageViewerImages by remember { mutableStateOf(emptyList<String>()) }
    var imageViewerIndex by remember { mutableStateOf(0) }

    // Runs on the first composition with false and again on every change of showImageViewer, so
    // the caller always hears the current visibility.
    LaunchedEffect(showImageViewer) {
        onImageViewerVisibilityChanged(showImageViewer)
    }

    // Each show flag below controls one sheet or dialog further down; true composes that sheet,
    // false removes it.
    var showRepostSheet by remember { mutableStateOf(false) }
    var showFeedMenu by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }
    var showEditSheet by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showUserMenu by remember { mutableStateOf(false) }
    var showProfileShareSheet by remember { mutableStateOf(false) }
    var showConversationPicker by remember { mutableStateOf(false) }
    // Shared between the repost, feed menu, share, info, conversation picker and report flows;
    // each action overwrites it, so a sheet uses whatever id was stored last. The profile share
    // flow also stores a prefixed user id here.
    var selectedFeedId by remember { mutableStateOf<String?>(null) }
    var isOwnFeed by remember { mutableStateOf(false) }
    // Author given to the feed menu; the profile share flow reuses it for the profile's display
    // name.
    var selectedFeedAuthor by remember { mutableStateOf("") }
    var selectedFeedCaption by remember { mutableStateOf("") }
    var showFeedInfoDialog by remember { mutableStateOf(false) }
    var showReportSheet by remember { mutableStateOf(false) }
    // Subject of the open report sheet: a FeedKey from the feed menu or a UserKey from the user
    // menu.
    var reportTarget by remember { mutableStateOf<FeedOrganismMarker?>(null) }
    var reportReason by remember { mutableStateOf("") }
    var reportDetails by remember { mutableStateOf("") }
    // The link warning overlay needs both showLinkWarning and a non-null linkCheckResult, so it
    // appears only once the security check has reported back.
    var showLinkWarning by remember { mutableStateOf(false) }
    var pendingLinkUrl by remember { mutableStateOf("") }
    var linkCheckResult by remember { mutableStateOf<SecurityAnalysisResult?>(null) }

    // Context for toasts, the clipboard service and the link security check.
    val context = LocalContext.current
    // stringResource is composable, so these strings are resolved here during composition; the
    // click lambdas and the block event collector can only use the captured values.
    val copyLinkSuccess = stringResource(R.string.feed_copy_link_success)
    val shareProfileSent = stringResource(R.string.share_profile_sent)
    val shareFeedSent = stringResource(R.string.share_feed_sent)
    val shareFeedFailed = stringResource(R.string.share_feed_failed)
    val blockSuccess = stringResource(R.string.block_success)
    val blockError = stringResource(R.string.block_error)
    val unblockSuccess = stringResource(R.string.unblock_success)
    val unblockError = stringResource(R.string.unblock_error)

    var showQrSheet by remember { mutableStateOf(false) }
    var showBlockConfirm by remember { mutableStateOf(false) }
    // Filled from the feed menu (the feed's author) or the user menu (the profile user) and read
    // by the block confirmation dialog; every way of closing that dialog resets both to empty.
    var blockUserId by remember { mutableStateOf("") }
    var blockUsername by remember { mutableStateOf("") }

    val isUserBlocked by viewModel.isUserBlocked.collectAsStateWithLifecycle()
    val hasBlockedViewer by viewModel.hasBlockedViewer.collectAsStateWithLifecycle()
    // True when blocked in either direction: the viewer blocked this user, or this user blocked
    // the viewer.
    val isBlocked = isUserBlocked || hasBlockedViewer

    // Keyed on Unit, so one collector runs for as long as the screen stays composed and turns each
    // block event into a short toast; it keeps the strings and context captured when it started.
    LaunchedEffect(Unit) {
        viewModel.blockEvents.collect { event ->
            val message = when (event) {
                is BlockState.BlockSuccess -> blockSuccess.format(event.username)
                is BlockState.BlockError -> blockError
                is BlockState.UnblockSuccess -> unblockSuccess
                is BlockState.UnblockError -> unblockError
            }
            // Example: a BlockSuccess for "alice" passes that username to String.format on the
            // success string; the other three outcomes show their fixed strings.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // The current viewer's id, handed to each feed list.
    val viewerId by viewModel.currentUserIdValueFlow.collectAsStateWithLifecycle()

    // Moves the pager when the view model's selected tab changes. After a swipe the effect below
    // reports the new page, initialPage becomes that same page, and the check skips a redundant
    // scroll.
    LaunchedEffect(initialPage) {
        if (pagerState.currentPage != initialPage) {
            // scrollToPage jumps without animation.
            coroutineScope.launch { pagerState.scrollToPage(initialPage) }
        }
    }

    // Reports every page change back to the view model; getOrNull skips an out-of-range page
    // instead of throwing.
    LaunchedEffect(pagerState.currentPage) {
        tabs.getOrNull(pagerState.currentPage)?.let { viewModel.onSelectTab(it) }
    }

    // Fills the screen with the theme background; the three profile states below draw inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The profile state is copied into a local so the branches can smart-cast it, since a
        // delegated property cannot be smart-cast.
        when (val currentUiState = uiState) {
            is LoadingState -> {
                // Placeholder layout while the profile loads.
                UserProfileSkeleton()
            }
            is ProfileError -> {
                // Centred error column for both a missing user and any other failure; its button
                // calls onBack.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.error
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // For a missing user the title is the handle: removePrefix then a fresh "@"
                    // gives "@alice" whether the username arrived as "alice" or "@alice". Other
                    // errors show a fixed title.
                    Text(
                        text = if (currentUiState.isNotFound) "@" + username.removePrefix("@") else "Oops!",
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        style = AppTypography.titleMedium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = if (currentUiState.isNotFound) {
                            stringResource(R.string.profile_user_not_found)
                        } else {
                            // A blank message falls back to a generic line, so the subtitle is
                            // never empty.
                            currentUiState.message.ifBlank { "Something went wrong" }
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Leaves the screen through onBack; there is no retry here.
                    Button(
                        onClick = onBack,
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                    ) {
                        Text(text = stringResource(R.string.user_screen_close), color = MaterialTheme.colorScheme.onPrimary)
                    }
                }
            }
            is ProfileSuccess -> {
                // user.id may be null; userId then becomes an empty string, which the feed
                // loaders, message, connection, block and report actions then receive.
                val user = currentUiState.user
                val userId = user.id ?: ""

                // Children draw in order, so the pager sits at the bottom, then the header and the
                // top bar, then the overlays, sheets and dialogs; the zIndex values below lift the
                // two full-screen overlays above the rest.
                Box(modifier = Modifier.fillMaxSize()) {
                    // The pager composes pages as they come into view, so each tab's effects and
                    // lookups run when its page is composed.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { page ->
                        val tab = tabs[page]
                        // Routing is by the tab's ordinal: 2 goes to the media grid and 5 to the
                        // about page as the inline comments say, the groups ordinal to the group
                        // list, and any other ordinal to a feed list. Branches are tried in order,
                        // so the first match wins.
                        when (tab.ordinal) {
                            // Media grid tab
                            2 -> {
                                // Density converts the header height from pixels to dp for the top
                                // padding.
                                val density = LocalDensity.current
                                // A tab with no entry yet shows as IdleState until its first load
                                // fills the map.
                                val tabState = tabStates[tab] ?: IdleState.INSTANCE
                                // Remembered per view model and tab so the grid gets a stable
                                // callback across recompositions; it passes false, the same value
                                // the feed-list branch passes for load-more, while that branch's
                                // refresh passes true.
                                val onLoadMore = remember(viewModel, tab.ordinal) {
                                    { viewModel.loadSecondaryTab(tab, false) }
                                }
                                // Bottom padding is a fixed 80 dp plus the navigation bar inset,
                                // for example 80 + 24 = 104 dp with a 24 dp bar; each tab list
                                // builds the same padding.
                                ProfileMediaGrid(
                                    tabState,
                                    onLoadMore,
                                    onFeedClick,
                                    onCommentClick,
                                    { images, index ->
                                        imageViewerImages = images
                                        // The tapped index is kept so the viewer opens on that
                                        // image rather than on the first one.
                                        imageViewerIndex = index
                                        showImageViewer = true
                                    },
                                    { headerOffset = it },
                                    PaddingValues(
                                        top = with(density) { headerHeightPx.toDp() },
                                        bottom = 80.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                    ),
                                    Modifier.fillMaxSize()
                                )
                            }
                            // Groups tab: the communities the user runs and is in
                            ProfileTab.GROUPS.ordinal -> {
                                val density = LocalDensity.current
                                // Collected only while the groups page is composed.
                                val communities by viewModel.communitiesStateFlow.collectAsStateWithLifecycle()
                                // Runs when the groups page is first composed and again if userId
                                // changes; loadCommunities takes no argument, and userId only
                                // serves as the restart key.
                                LaunchedEffect(userId) { viewModel.loadCommunities() }
                                // Community clicks do nothing when no onCommunityClick handler was
                                // supplied.
                                ProfileGroupList(
                                    communities,
                                    onCommunityClick = { onCommunityClick?.invoke(it) },
                                    onScrollOffset = { headerOffset = it },
                                    contentPadding = PaddingValues(
                                        top = with(density) { headerHeightPx.toDp() },
                                        bottom = 80.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                    ),
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                            // About tab
                            5 -> {
                                val density = LocalDensity.current
                                // The about page receives the profile user and the same link
                                // handling as the header.
                                ProfileAboutTab(
                                    user,
                                    { url ->
                                        pendingLinkUrl = url
                                        // The result arrives through the callback, which stores
                                        // only the analysis and ignores its first argument.
                                        LinkUtils.checkLinkSecurity(context, url) { _, analysis -> linkCheckResult = analysis }
                                        // The flag goes up at once, but the overlay waits until
                                        // linkCheckResult is non-null.
                                        showLinkWarning = true
                                    },
                                    { headerOffset = it },
                                    { isContentScrolled = it },
                                    PaddingValues(
                                        top = with(density) { headerHeightPx.toDp() },
                                        bottom = 80.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                    ),
                                    Modifier.fillMaxSize()
                                )
                            }
                            else -> {
                                // Posts use the main feed state loaded with the user id; every
                                // other feed tab reads the per-tab map.
                                val isPostsTab = tab == ProfileTab.POSTS
                                val tabState = if (isPostsTab) {
                                    postsState
                                } else {
                                    tabStates[tab] ?: IdleState.INSTANCE
                                }
                                // Keyed on the tab ordinal only, so the lambda keeps the
                                // isPostsTab and userId values it was created with until the
                                // ordinal changes. loadUserFeeds gets a first boolean of false
                                // here and true in onRefresh below.
                                val onLoadMore = remember(tab.ordinal) {
                                    { if (isPostsTab) viewModel.loadUserFeeds(userId, false, false) else viewModel.loadSecondaryTab(tab, false) }
                                }
                                val onRefresh = remember(tab.ordinal) {
                                    { if (isPostsTab) viewModel.loadUserFeeds(userId, true, false) else viewModel.loadSecondaryTab(tab, true) }
                                }
                                val density = LocalDensity.current
                                // Only this feed branch checks isBlocked; the media, groups and
                                // about pages render regardless. The placeholder receives
                                // isUserBlocked alone, not the combined flag, together with an
                                // unblock action for this profile.
                                if (isBlocked) {
                                    BlockedUserPlaceholder(
                                        isUserBlocked,
                                        { viewModel.unblockUser(userId) },
                                        onBack,
                                        topPadding = with(density) { headerHeightPx.toDp() }
                                    )
                                } else {
                                    // Only the page the pager is on is marked visible;
                                    // neighbouring composed pages get false.
                                    val isCurrentPage = page == pagerState.currentPage
                                    // Reposts is the only tab with its own empty-state texts;
                                    // other tabs pass null.
                                    val emptyTitle = if (tab == ProfileTab.REPOSTS) {
                                        stringResource(R.string.profile_no_reposts_title)
                                    } else {
                                        null
                                    }
                                    val emptyDescription = if (tab == ProfileTab.REPOSTS) {
                                        stringResource(R.string.profile_no_reposts_description)
                                    } else {
                                        null
                                    }
                                    // ProfileFeedList takes these by position; its later slots
                                    // carry the item actions.
                                    ProfileFeedList(
                                        tabState,
                                        emptyTitle,
                                        emptyDescription,
                                        onLoadMore,
                                        onRefresh,
                                        { feedId -> feedId?.let(onFeedClick) },
                                        onUserClick,
                                        { viewModel.toggleLike(it) },
                                        { feedId -> feedId?.let { viewModel.toggleSave(it) } },
                                        { headerOffset = it },
                                        { isContentScrolled = it },
                                        onLoadMore = { images, index ->
                                            imageViewerImages = images
                                            imageViewerIndex = index
                                            showImageViewer = true
                                        },
                                        onEditClick = { feedId ->
                                            selectedFeedId = feedId
                                            showRepostSheet = true
                                        },
                                        onDialogClick = { feedId, isOwn, author ->
                                            selectedFeedId = feedId
                                            isOwnFeed = isOwn
                                            selectedFeedAuthor = author
                                            showFeedMenu = true
                                        },
                                        onSubmit = { feedId, caption ->
                                            selectedFeedId = feedId
                                            selectedFeedCaption = caption.orEmpty()
                                            showShareSheet = true
                                        },
                                        onTargetClick = { target -> target?.let(onFeedActivityClick) },
                                        onPlay = { feedId -> feedId?.let { onCommentClick?.invoke(it) } },
                                        onTag = { feedId, optionId -> if (feedId != null && optionId != null) viewModel.votePoll(feedId, optionId) },
                                        emptyTitle = viewerId,
                                        visible = isCurrentPage,
                                        contentPadding = PaddingValues(
                                            top = with(density) { headerHeightPx.toDp() },
                                            bottom = 80.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                        ),
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                            }
                        }
                    }

                    // Takes the shared offset, reports the resulting collapse fraction through the
                    // second lambda, and draws the header given as its content, pinned to the top
                    // of the box above the pager.
                    CollapsibleHeaderWrapper(
                        headerOffset,
                        { collapseProgress = it },
                        {
                            // tabIndex is initialPage, the view model's tab; taps go through
                            // onTabChange, which animates the pager, and the page effect above
                            // then reports the tab back.
                            ProfileHeader(
                                user = user,
                                tabIndex = initialPage,
                                onTabChange = { index -> coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                                pagerState = pagerState,
                                // The stats fade as the header collapses; the cover follows the offset.
                                scrollOffset = { 1f - collapseProgressProvider() },
                                expandedFraction = headerOffsetProvider,
                                isSelf = isOwnProfile,
                                tabs = tabs,
                                onDismiss = onBack,
                                onEditClick = { if (isOwnProfile) onEdit() },
                                onShareClick = { showProfileShareSheet = true },
                                onHeaderActionClick = {
                                    if (isOwnProfile) {
                                        // On the own profile the header action opens the profile
                                        // share sheet; on others it opens the user menu.
                                        showProfileShareSheet = true
                                    } else {
                                        showUserMenu = true
                                    }
                                },
                                onFollowClick = { viewModel.toggleFollow() },
                                onMessageClick = {
                                    (uiState as? ProfileSuccess)?.user?.let { profileUser ->
                                        onMessageClick(userId, profileUser.username ?: "", profileUser.full_name ?: "", "")
                                    }
                                },
                                isFollowing = isFollowing ?: false,
                                isFollowLoading = isFollowLoading,
                                isFollowedBy = isFollowedBy,
                                onNotificationsClick = { viewModel.togglePostNotifications() },
                                isNotificationsOn = isNotificationsOn,
                                isBlocked = isBlocked,
                                onPostsClick = {
                                    coroutineScope.launch {
                                        // Looks up the Posts position in the tab list, falling
                                        // back to page 0 if it is absent.
                                        pagerState.animateScrollToPage(tabs.indexOf(ProfileTab.POSTS).coerceAtLeast(0))
                                    }
                                },
                                onFollowersClick = { onConnectionsClick(userId, user.username ?: "", 0, 0, 0) },
                                onFollowingClick = { onConnectionsClick(userId, user.username ?: "", 1, 0, 0) },
                                onFollowedByClick = { onConnectionsClick(userId, user.username ?: "", 2, 0, 0) },
                                onMentionClick = { onUserClick(it) },
                                onLinkClick = { url ->
                                    pendingLinkUrl = url
                                    LinkUtils.checkLinkSecurity(context, url) { _, analysis -> linkCheckResult = analysis }
                                    showLinkWarning = true
                                },
                                onQrClick = { showQrSheet = true },
                                onSettingsClick = onMore,
                                onHeaderPositioned = { headerHeightPx = it }
                            )
                        },
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart)
                    )

                    // Arguments in order: the user, the offset provider, the own-profile flag, a
                    // fixed true, back, QR, settings, the last action, then the modifier.
                    ProfileCollapsingBar(
                        user,
                        headerOffsetProvider,
                        isOwnProfile,
                        true,
                        onBack,
                        { showQrSheet = true },
                        onMore,
                        {
                            // On the own profile the last action goes to onMore. Other profiles
                            // open the user menu, as the header action does.
                            if (isOwnProfile) {
                                onMore()
                            } else {
                                showUserMenu = true
                            }
                        },
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter)
                    )

                    // Always composed; ImageViewerOverlay gets the visibility flag rather than
                    // being added and removed. zIndex 9999 keeps it above the header and bar.
                    Box(modifier = Modifier.fillMaxSize().zIndex(9999f)) {
                        // The last lambda only hides the viewer; images and index stay until the
                        // next tap replaces them.
                        ImageViewerOverlay(
                            showImageViewer,
                            imageViewerImages,
                            imageViewerIndex,
                            { showImageViewer = false }
                        )
                    }

                    // Both conditions must hold, so a warning flagged before the analysis arrives
                    // stays hidden until it does.
                    if (showLinkWarning && linkCheckResult != null) {
                        // zIndex 10000 draws the warning above the image viewer.
                        Box(modifier = Modifier.fillMaxSize().zIndex(10000f)) {
                            LinkSecurityWarningScreen(
                                pendingLinkUrl,
                                linkCheckResult!!,
                                {
                                    // Both callbacks reset the same three values; clearing
                                    // linkCheckResult is what removes the overlay through the
                                    // condition above.
                                    showLinkWarning = false
                                    pendingLinkUrl = ""
                                    linkCheckResult = null
                                },
                                {
                                    // Identical reset to the first callback.
                                    showLinkWarning = false
                                    pendingLinkUrl = ""
                                    linkCheckResult = null
                                }
                            )
                        }
                    }

                    // Composed only while the flag is true; the strings and lookups below run on
                    // each recomposition of the open sheet.
                    if (showRepostSheet) {
                        val repostSuccess = stringResource(R.string.feed_repost_success)
                        val undoRepostSuccess = stringResource(R.string.feed_undo_repost_success)
                        // Only the Posts tab's loaded feeds are searched, so for an id not found
                        // there hasReposted is false.
                        val repostFeed = (postsState as? FeedsSuccess)?.feeds
                            ?.firstOrNull { it.id == selectedFeedId }
                        val currentViewerId = rememberViewerId()
                        // True only when the feed was found and viewerHasReposted reports this
                        // viewer among its reposters.
                        val hasReposted = repostFeed != null && viewerHasReposted(repostFeed, currentViewerId)
                        RepostBottomSheet(
                            { showRepostSheet = false },
                            {
                                // The id is copied before the sheet is hidden so the coroutine
                                // keeps this id even if another action later overwrites
                                // selectedFeedId.
                                val feedId = selectedFeedId
                                showRepostSheet = false
                                if (feedId != null) {
                                    coroutineScope.launch {
                                        // The success toast follows once repostFeed returns inside
                                        // the coroutine.
                                        viewModel.repostFeed(feedId)
                                        Toast.makeText(context, repostSuccess, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            },
                            {
                                // Quote repost passes an empty string as the second argument and
                                // does nothing when no onQuoteRepost handler was given.
                                val feedId = selectedFeedId
                                showRepostSheet = false
                                if (feedId != null) {
                                    onQuoteRepost?.invoke(feedId, "")
                                }
                            },
                            hasReposted,
                            {
                                // Same pattern as repost: copy the id, close the sheet, then call
                                // unrepostFeed and toast inside a coroutine.
                                val feedId = selectedFeedId
                                showRepostSheet = false
                                if (feedId != null) {
                                    coroutineScope.launch {
                                        viewModel.unrepostFeed(feedId)
                                        Toast.makeText(context, undoRepostSuccess, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        )
                    }

                    // The menu receives the own-feed flag and author stored by the feed list's
                    // menu callback.
                    if (showFeedMenu) {
                        val feedCopyLinkSuccess = stringResource(R.string.feed_copy_link_success)
                        FeedMenuBottomSheet(
                            { showFeedMenu = false },
                            isOwnFeed,
                            selectedFeedAuthor,
                            onCopyLink = {
                                val feedId = selectedFeedId
                                if (feedId != null) {
                                    // The clipboard gets a plain-text link made of a fixed path
                                    // with the feed id appended; nothing is copied when no feed is
                                    // selected.
                                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    clipboard.setPrimaryClip(
                                        ClipData.newPlainText("Feed Link", "https://linkora.example/feed/$feedId")
                                    )
                                    Toast.makeText(context, feedCopyLinkSuccess, Toast.LENGTH_SHORT).show()
                                }
                            },
                            onEdit = {},
                            onArchiveToggle = {},
                            onDelete = {},
                            onRestore = {},
                            onAbout = { showFeedInfoDialog = true },
                            onBlock = {
                                val author = viewModel.findFeed(selectedFeedId)?.user
                                if (author != null) {
                                    // The author comes from the view model's findFeed lookup; if
                                    // no feed or no user is found the confirmation never opens. A
                                    // missing id or username becomes an empty string.
                                    blockUserId = author.id ?: ""
                                    blockUsername = author.username ?: ""
                                    showBlockConfirm = true
                                }
                            },
                            onPinToggle = { selectedFeedId?.let { viewModel.pinFeed(it) } },
                            onHide = { selectedFeedId?.let { viewModel.hideFeed(it) } },
                            onUnhide = { selectedFeedId?.let { viewModel.unhideFeed(it) } },
                            onReport = {
                                reportTarget = selectedFeedId?.let { FeedKey(it) }
                                showReportSheet = true
                            },
                            onViewPost = if (isOwnFeed && selectedFeedId != null) {
                                { selectedFeedId?.let(onFeedClick) }
                            } else {
                                // View post is offered only for the viewer's own feed with a
                                // selected id; otherwise the menu gets null.
                                null
                            }
                        )
                    }

                    // Like the repost sheet, this searches only the Posts tab's loaded feeds; an
                    // id not found there leaves the dialog with no author and no date.
                    if (showFeedInfoDialog) {
                        val currentPosts = postsState
                        val infoFeed = if (currentPosts is FeedsSuccess) {
                            currentPosts.feeds.firstOrNull { it.id == selectedFeedId }
                        } else {
                            null
                        }
                        AlertDialog(
                            onDismissRequest = { showFeedInfoDialog = false },
                            confirmButton = {
                                TextButton(onClick = { showFeedInfoDialog = false }) {
                                    Text("Close")
                                }
                            },
                            title = { Text("Post details") },
                            text = {
                                Column {
                                    // Username and name show "N/A" when null; the bio line is
                                    // skipped entirely when null.
                                    val author = infoFeed?.user
                                    if (author != null) {
                                        Text(
                                            text = "Username: ${author.username ?: "N/A"}",
                                            modifier = Modifier.padding(bottom = 8.dp),
                                            style = AppTypography.bodyMedium
                                        )
                                        Text(
                                            text = "Name: ${author.full_name ?: "N/A"}",
                                            modifier = Modifier.padding(bottom = 8.dp),
                                            style = AppTypography.bodyMedium
                                        )
                                        val bio = author.bio
                                        if (bio != null) {
                                            Text(
                                                text = "Bio: $bio",
                                                modifier = Modifier.padding(bottom = 8.dp),
                                                style = AppTypography.bodyMedium
                                            )
                                        }
                                    }
                                    if (infoFeed != null) {
                                        // Without a creation time no date line is shown.
                                        val createdAt = infoFeed.createdAt
                                        if (createdAt != null) {
                                            // Falls back to the raw timestamp when it cannot be parsed
                                            val postedAt = try {
                                                // Parses the trimmed text in UTC with the device
                                                // locale; DateFormat.parse(String) need not consume
                                                // the whole text, so anything left after the seconds
                                                // is ignored.
                                                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                                                // Output is abbreviated month, two-digit day and
                                                // four-digit year; this formatter keeps the device's
                                                // default time zone, so the UTC instant is shown as
                                                // a local calendar day.
                                                val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                                                // Fractional seconds and a trailing "Z" are cut off
                                                // first: "…T10:15:30.123Z" becomes "…T10:15:30",
                                                // which fits the input pattern. The result is read
                                                // as UTC.
                                                val date = inputFormat.parse(createdAt.substringBefore(".").substringBefore("Z"))
                                                // A null parse result also falls back to the raw
                                                // string.
                                                date?.let { outputFormat.format(it) } ?: createdAt
                                            } catch (e: Exception) {
                                                // Any parse exception shows the raw timestamp
                                                // unchanged.
                                                createdAt
                                            }
                                            Text(
                                                text = "Posted: $postedAt",
                                                modifier = Modifier.padding(top = 8.dp),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                style = AppTypography.bodySmall
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }

                    // Both the flag and a target are required; the target is copied after the
                    // check so the rest of the block works on one non-null value.
                    if (showReportSheet && reportTarget != null) {
                        val target = reportTarget!!
                        // A user report previews this profile's user; a feed report previews the
                        // feed from the Posts tab's loaded feeds, or nothing if it is not there.
                        val preview = when (val currentTarget = reportTarget) {
                            is UserKey -> toSubjectFromUser(user)
                            is FeedKey -> (postsState as? FeedsSuccess)?.feeds
                                ?.firstOrNull { it.id == currentTarget.feedId }
                                ?.let { toSubjectFromFeed(it) }
                            else -> null
                        }
                        // The block action targets the feed author's id for a feed report and the
                        // profile user's id otherwise.
                        val blockAction = (if (target is FeedKey) viewModel.findFeed(target.feedId)?.user?.id else user.id)
                            .toNonBlankField(viewModel::blockUser)
                        // onHideFeed exists only for feed reports; user reports pass null.
                        val feedTarget = reportTarget as? FeedKey
                        val onHideFeed: (() -> Unit)? = if (feedTarget == null) {
                            null
                        } else {
                            { viewModel.hideFeed(feedTarget.feedId) }
                        }
                        // Argument order: target, dismiss, submit, preview, block action, hide
                        // action. Submit calls the repository directly with a null third argument
                        // and returns its NetworkResult; a target of any other kind yields an
                        // ApiError without a network call.
                        ReportBottomSheet(
                            target,
                            {
                                // Dismissing clears the flag and all report state, so the next
                                // report starts empty.
                                showReportSheet = false
                                reportTarget = null
                                reportReason = ""
                                reportDetails = ""
                            },
                            { reason, category, details ->
                                when (val current = reportTarget!!) {
                                    is FeedKey -> viewModel.repository.reportFeed(
                                        current.feedId, reason, null, category, details
                                    )
                                    is UserKey -> viewModel.repository.reportUser(
                                        current.userId, reason, null, category, details
                                    )
                                    else -> NetworkResult.ApiError(
                                        Exception("Unsupported report target"),
                                        "Unsupported report target"
                                    )
                                }
                            },
                            preview,
                            blockAction,
                            onHideFeed
                        )
                    }

                    // The share sheet gets the selected id, or an empty string when none, and its
                    // caption; moreChats swaps it for the conversation picker with the same
                    // selection.
                    if (showShareSheet) {
                        ShareBottomSheet(
                            selectedFeedId ?: "",
                            selectedFeedCaption,
                            { showShareSheet = false },
                            onMoreChats = {
                                showShareSheet = false
                                showConversationPicker = true
                            }
                        )
                    }

                    if (showConversationPicker && selectedFeedId != null) {
                        // Copied into a local because a delegated property cannot be smart-cast;
                        // the null check from the condition above is repeated here for the same
                        // reason.
                        val feedId = selectedFeedId
                        // Profile shares reuse the selected feed id with a "profile_share_" prefix
                        val shareContent: ShareTarget = if (feedId != null && feedId.startsWith("profile_share_")) {
                            // Example: selectedFeedId "profile_share_u42" becomes a profile share
                            // for id "u42", with the profile's username and the stored display
                            // name.
                            ShareProfile(feedId.removePrefix("profile_share_"), user.username, selectedFeedAuthor)
                        } else {
                            // A feed share sends the id and at most the first 100 characters of
                            // the caption.
                            ShareFeed(feedId ?: "", selectedFeedCaption.take(100))
                        }
                        // The picker reports its outcome through the message lambda as a short
                        // toast. selectedFeedId is not cleared on dismiss, so a stored profile
                        // share id stays until a feed action replaces it.
                        ConversationPickerBottomSheet(
                            shareContent,
                            { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                            onDismiss = { showConversationPicker = false }
                        )
                    }

                    // Builds a profile link from the username and a share text that prefers the
                    // full name over the username.
                    if (showProfileShareSheet) {
                        val profileUrl = "https://linkora.example/profile/" + user.username
                        val shareText = "Check out " + (user.full_name ?: user.username) + "'s profile on Linkora!"
                        // moreChats hands the profile to the conversation picker by storing a
                        // prefixed user id, the display name and the bio in the shared feed
                        // selection state, which the picker block decodes.
                        ShareBottomSheet(
                            profileUrl,
                            shareText,
                            { showProfileShareSheet = false },
                            onMoreChats = {
                                showProfileShareSheet = false
                                selectedFeedId = "profile_share_" + (user.id ?: "")
                                selectedFeedAuthor = user.full_name ?: user.username ?: ""
                                selectedFeedCaption = user.bio ?: ""
                                showConversationPicker = true
                            }
                        )
                    }

                    // Requires a profile other than the viewer's own, so the flag alone opens
                    // nothing on the own profile.
                    if (showUserMenu && !isOwnProfile) {
                        // Arguments in order: dismiss, username, copy link, share, block, report,
                        // QR, the blocked flag and unblock.
                        UserMenuBottomSheet(
                            { showUserMenu = false },
                            user.username ?: "",
                            {
                                // Copies a profile link built from the username and confirms with
                                // a toast; the menu stays open.
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(
                                    ClipData.newPlainText("Profile Link", "https://linkora.example/profile/${user.username}")
                                )
                                Toast.makeText(context, copyLinkSuccess, Toast.LENGTH_SHORT).show()
                            },
                            {
                                // Closes the menu before opening the share sheet so only one sheet
                                // is up.
                                showUserMenu = false
                                showProfileShareSheet = true
                            },
                            {
                                // Prepares the block confirmation for this profile; the menu flag
                                // is left unchanged.
                                blockUserId = userId
                                blockUsername = user.username ?: ""
                                showBlockConfirm = true
                            },
                            {
                                showUserMenu = false
                                // A UserKey for this profile; the report block above builds its
                                // preview from the same user.
                                reportTarget = UserKey(userId)
                                showReportSheet = true
                            },
                            {
                                showUserMenu = false
                                showQrSheet = true
                            },
                            isUserBlocked,
                            { viewModel.unblockUser(userId) }
                        )
                    }

                    // QR sheet for the username, opened from the header, the top bar or the user
                    // menu.
                    if (showQrSheet) {
                        ProfileQRCodeBottomSheet(
                            user.username ?: "",
                            { showQrSheet = false }
                        )
                    }

                    // Confirming calls blockUser with the stored id and clears the state; the
                    // outcome arrives as a block event and is toasted by the collector near the
                    // top. Dismissing or cancelling only clears the state.
                    if (showBlockConfirm) {
                        AlertDialog(
                            onDismissRequest = {
                                showBlockConfirm = false
                                blockUserId = ""
                                blockUsername = ""
                            },
                            confirmButton = {
                                TextButton(onClick = {
                                    viewModel.blockUser(blockUserId)
                                    showBlockConfirm = false
                                    blockUserId = ""
                                    blockUsername = ""
                                }) {
                                    // The confirm label is a fixed literal, while the title,
                                    // message and cancel texts come from resources.
                                    Text(text = "Block Now", fontWeight = FontWeight.Bold)
                                }
                            },
                            dismissButton = {
                                TextButton(onClick = {
                                    showBlockConfirm = false
                                    blockUserId = ""
                                    blockUsername = ""
                                }) {
                                    Text(text = stringResource(R.string.common_cancel))
                                }
                            },
                            title = {
                                Text(
                                    text = stringResource(R.string.block_confirm_title, blockUsername),
                                    style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                                )
                            },
                            text = {
                                Text(text = stringResource(R.string.block_confirm_message))
                            }
                        )
                    }
                }
            }
        }
    }
}
