/*
 * Shows the signed-in user's profile: a collapsible header over a list of posts for the chosen
 * tab, or the About tab. The view model supplies three states: the header state, read here for
 * errors; the content state, whose Success carries the profile; and per-tab feed states, loaded
 * when a tab is first opened. The header's measured height becomes the lists' top padding. The
 * lists' scroll fraction becomes headerOffset, which CollapsibleHeaderWrapper uses to collapse the
 * header. Sheets for the QR code, sharing and reposting are driven by local state and cleared on
 * dismissal.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.utils.LinkUtils
import live.vync.features.home.components.bottomsheets.RepostBottomSheet
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.profile.components.CollapsibleHeaderWrapper
import live.vync.features.profile.components.ProfileAboutTab
import live.vync.features.profile.components.ProfileFeedList
import live.vync.features.profile.components.ProfileHeaderCard
import live.vync.features.profile.components.ProfileQRCodeBottomSheet
import live.vync.features.profile.components.ProfileStatCards
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.IdleState
import live.vync.features.profile.viewmodel.ProfileError
import live.vync.features.profile.viewmodel.ProfileTab
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.profile.viewmodel.Success

/**
 * The signed-in user's own profile (the profile tab): the header card with the counts and tabs, over the posts of the
 * chosen tab or its About. A post opens its comments; the cover's search button searches the user's posts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(navigator: NavController, viewModel: ProfileViewModel = hiltViewModel()) {
    val header by viewModel.headerStateFlow.collectAsState()
    val content by viewModel.contentStateFlow.collectAsState()
    val tabStates by viewModel.tabStatesFlow.collectAsState()
    // The chosen tab lives only in this composition and starts on POSTS each time the screen is
    // created.
    var tab by remember { mutableStateOf(ProfileTab.POSTS) }
    // Runs once when the screen enters composition, not on recompositions.
    LaunchedEffect(Unit) { viewModel.silentRefreshIfStale() }
    // Any content state other than Success leaves the profile null.
    val profile = (content as? Success)?.profile
    val context = LocalContext.current
    // Written by the lists' scroll callbacks and by tab taps, and read by
    // CollapsibleHeaderWrapper.
    var headerOffset by remember { mutableStateOf(0f) }
    // Header height in pixels, 0 until the header is first measured.
    var headerHeightPx by remember { mutableStateOf(0) }
    var showQr by remember { mutableStateOf(false) }
    // Target and optional caption of the share sheet; null keeps the sheet closed.
    var share by remember { mutableStateOf<Pair<String, String?>?>(null) }
    // Id of the post whose repost sheet is open; null keeps the sheet closed.
    var repostId by remember { mutableStateOf<String?>(null) }

    Box(Modifier.fillMaxSize()) {
        when {
            // The error view appears only while no profile is loaded. Once a profile is shown, a
            // later ProfileError in the header state does not replace it. Retry asks for the
            // profile without a forced refresh.
            profile == null && header is ProfileError -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text((header as ProfileError).message, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Button(onClick = { viewModel.loadProfile(false) }, modifier = Modifier.padding(top = 12.dp)) {
                    Text(stringResource(R.string.retry))
                }
            }
            // No profile and no error means the profile is still loading.
            profile == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            else -> {
                // The first commit's own components show the profile: the header card (cover, website, location, the
                // own profile's cover actions and Edit profile), the About tab and the posts' FeedCards.
                val tabs = ProfileTab.selfTabs - ProfileTab.GROUPS
                val openLink: (String) -> Unit = { LinkUtils.openLink(context, it) }
                // Pushes the list content below the header. A header measured at 600 px on a
                // 2.0-density screen gives 300 dp of top padding; before the first measure the
                // padding is 0.
                val padding = PaddingValues(top = with(LocalDensity.current) { headerHeightPx.toDp() })
                // 0 opens followers and 1 opens followings. A missing id or username is passed as
                // an empty string, and missing counts as 0.
                val onConnections = { initialTab: Int ->
                    navigator.navigate(followRoute(profile.id.orEmpty(), profile.username.orEmpty(), initialTab, profile.followers_count ?: 0, profile.following_count ?: 0))
                }
                // Each non-About tab gets its own keyed list, so scroll state does not carry
                // across tabs. POSTS with no state shows an empty list, and other tabs show
                // IdleState until loaded. The header click reloads the profile on POSTS and the
                // tab otherwise. A poll vote is sent only when the post has a poll and an option
                // was given.
                if (tab == ProfileTab.ABOUT) {
                    // The About tab also reports its scroll to headerOffset.
                    ProfileAboutTab(profile, openLink, { headerOffset = it }, contentPadding = padding)
                } else key(tab) {
                    // Posts come with the profile: none loaded shows the empty list, other tabs load when first opened.
                    ProfileFeedList(
                        tabStates[tab] ?: if (tab == ProfileTab.POSTS) FeedsSuccess(emptyList()) else IdleState.INSTANCE,
                        onFollowClick = { viewModel.reloadTabIfLoaded(tab) },
                        onHeaderClick = { if (tab == ProfileTab.POSTS) viewModel.loadProfile(true) else viewModel.loadTab(tab, true) },
                        onMediaClick = { id -> id?.let { navigator.navigate("comments/$it") } },
                        onCommentClick = { navigator.navigate("user_profile/$it") },
                        onShareClick = viewModel::toggleLike,
                        onSaveClick = { id -> id?.let(viewModel::toggleSave) },
                        onScrollFraction = { headerOffset = it },
                        onEditClick = { repostId = it },
                        onSubmit = { id, caption -> share = id.orEmpty() to caption },
                        onPlay = { id -> id?.let { navigator.navigate("comments/$it") } },
                        onTag = { id, option ->
                            val poll = id?.let(viewModel::findFeed)?.poll?.id
                            if (poll != null && option != null) viewModel.votePoll(id, poll, option)
                        },
                        emptyTitle = profile.id,
                        contentPadding = padding,
                    )
                }
                // Drawn after the list inside the Box, so the header sits on top of the scrolling
                // content.
                CollapsibleHeaderWrapper(headerOffset, null, {
                    // The opaque background hides rows scrolling beneath. Every layout pass
                    // records the height that sets the lists' top padding.
                    Column(Modifier.background(MaterialTheme.colorScheme.background).onGloballyPositioned { headerHeightPx = it.size.height }) {
                        // The share action opens the share sheet on the profile's link with no
                        // caption.
                        ProfileHeaderCard(
                            profile,
                            isOwnProfile = true,
                            onEditClick = { navigator.navigate("edit_profile") },
                            onShareClick = { share = "https://linkora.example/profile/${profile.username}" to null },
                            onSettingsClick = { navigator.navigate("settings") },
                            onQrClick = { showQr = true },
                            onSearchClick = { navigator.navigate("profile_post_search/${profile.id}") },
                            onLinkClick = openLink,
                        )
                        // The posts card only switches the tab, without resetting headerOffset as
                        // a tab tap does.
                        ProfileStatCards(
                            profile.posts_count ?: 0, profile.followers_count ?: 0, profile.following_count ?: 0,
                            onPostsClick = { tab = ProfileTab.POSTS },
                            onFollowersClick = { onConnections(0) },
                            onFollowingClick = { onConnections(1) },
                            modifier = Modifier.padding(vertical = 12.dp),
                        )
                        // A tab missing from tabs gives index -1, which is coerced to 0 so the
                        // first tab is marked.
                        ScrollableTabRow(selectedTabIndex = tabs.indexOf(tab).coerceAtLeast(0), edgePadding = 8.dp) {
                            // A tap expands the header again by zeroing headerOffset. It loads the
                            // tab with reset only when the tab has no state yet, so revisiting a
                            // loaded tab reuses its state.
                            tabs.forEach { candidate ->
                                Tab(
                                    selected = candidate == tab,
                                    onClick = {
                                        tab = candidate
                                        headerOffset = 0f
                                        if (tabStates[candidate] == null) viewModel.loadTab(candidate, reset = true)
                                    },
                                    text = { Text(stringResource(candidate.labelRes)) },
                                )
                            }
                        }
                    }
                })
                // Dismissing the QR sheet sets showQr back to false.
                if (showQr) ProfileQRCodeBottomSheet(profile.username.orEmpty()) { showQr = false }
                // Dismissing clears share, which closes the sheet.
                share?.let { (target, caption) -> ShareBottomSheet(target, caption, { share = null }) }
                // The sheet learns from findFeed whether the post is already reposted; a post that
                // is not found counts as not reposted. Quote opens the quote route for the id.
                repostId?.let { id ->
                    RepostBottomSheet(
                        { repostId = null },
                        { viewModel.repostFeed(id) },
                        { navigator.navigate("quote/$id") },
                        viewModel.findFeed(id)?.hasReposted == true,
                        { viewModel.unrepostFeed(id) },
                    )
                }
            }
        }
    }
}
