/*
 * Builds the explore tab as a two-page pager: the first page lists content from ExploreViewModel,
 * and the second shows the live tab from LiveTabViewModel. The live tab state is collected once at
 * the top and passed to both pages, so the first page's live strip shows the same rooms the live
 * page lists. The live tab loads when the screen enters composition, and the explore content loads
 * when its page is first composed. Taps become route strings on the shared NavController, and
 * ExploreRow and SectionTitle give the people and community sections one look.
 */
package live.vync.features.explore.screens

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import live.vync.features.home.screens.toRoomItem
import kotlinx.coroutines.launch
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.livestream.screens.LiveTabContent
import live.vync.features.livestream.viewmodel.LiveTabViewModel
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.explore.viewmodel.ErrorState
import live.vync.features.explore.viewmodel.ExploreSuccess
import live.vync.features.explore.viewmodel.ExploreViewModel

/**
 * The explore tab ("explore" and "trending" routes), in two pages: trending topics, news, suggested
 * people and suggested communities; and the live tab. A topic opens its hashtag feed, a person their
 * profile, a community its details; the live strip turns to the live page, where a room opens.
 */
@Composable
fun ExploreScreen(
    navigator: NavController,
    viewModel: ExploreViewModel = hiltViewModel(),
    liveTabViewModel: LiveTabViewModel = hiltViewModel(),
) {
    // Page 0 is the explore list and page 1 the live tab; the count of 2 must match the two tab
    // labels below and the page == 1 check inside the pager.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // Click callbacks are not coroutines, so the suspending page scrolls are launched in this
    // scope, which is tied to the composition.
    val scope = rememberCoroutineScope()
    // Collected here rather than inside a page so both pages read one state; collection pauses
    // while the lifecycle is below STARTED.
    val liveTab = liveTabViewModel.state.collectAsStateWithLifecycle()
    // Keyed on Unit, so load runs once per entry into composition, not on each recomposition; the
    // live page's error dismiss calls it again.
    LaunchedEffect(Unit) { liveTabViewModel.load() }
    Column(modifier = Modifier.fillMaxSize()) {
        // The selected tab follows the pager's current page, so a swipe moves the indicator as
        // well.
        PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
            // A label's list index is its page index: tapping label 0 animates to the explore
            // page, and label 1 to the live page.
            listOf(R.string.explore_section_for_you, R.string.explore_tab_live).forEachIndexed { index, label ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(label)) },
                )
            }
        }
        // weight(1f) gives the pager all the height left under the tab row.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            if (page == 1) {
                // Reminder toggles for scheduled rooms go straight to the live view model; a
                // tapped room goes through openLiveRoom.
                LiveTabContent(
                    tabState = liveTab.value,
                    onRoomClick = { openLiveRoom(navigator, it) },
                    onScheduledRoomClick = liveTabViewModel::toggleReminder,
                    // A reload clears the reminder error.
                    onDismissError = { liveTabViewModel.load() },
                )
            } else {
                // The live strip's tap passes the pager state to scrollToSecondPage, launched in
                // the screen's scope.
                ExplorePage(navigator, viewModel, liveTab.value.liveNow) { scope.launch { scrollToSecondPage(pagerState) } }
            }
        }
    }
}

/** An audio room opens as an audio room, any other as a livestream. */
private fun openLiveRoom(navigator: NavController, room: TrendingRoom) {
    // A discussion room with its cameras on (format AUDIO_VIDEO) is still a discussion room.
    val audio = room.toRoomItem(null).toCylaRa
    // For a room with id 42, a true flag gives the route "audio_room/42" and false gives
    // "livestream/42".
    navigator.navigate(if (audio) "audio_room/${room.id}" else "livestream/${room.id}")
}

/**
 * Shows an error with a retry button, the list on success, or a spinner for any other state.
 */
@Composable
private fun ExplorePage(navigator: NavController, viewModel: ExploreViewModel, liveRooms: List<TrendingRoom>, onOpenLive: () -> Unit) {
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so it runs when this page enters composition; if the page leaves composition
    // and comes back, it runs again.
    LaunchedEffect(Unit) { viewModel.load() }

    when (val s = state.value) {
        is ErrorState -> Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = s.message, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Retry calls refresh rather than load.
            Button(onClick = viewModel::refresh) { Text(stringResource(R.string.explore_retry_button)) }
        }

        is ExploreSuccess -> LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Items come in a fixed order: live strip, topics, news, then people and communities.
            // Their stable keys let the list keep its place across reloads.
            val response = s.response
            // The strip gets the live tab's rooms, not anything from the explore response, and
            // this item is always added.
            item(key = "live_strip") { ExploreLiveStrip(rooms = liveRooms, onClick = onOpenLive) }
            item(key = "trending_topics") {
                ExploreTrendingTopics(
                    topics = response.trendingTopics,
                    onClick = { navigator.navigate("hashtag_feed/" + Uri.encode(it.name)) },
                )
            }
            // News sits between the topics and the people, as in the explore list's design.
            item(key = "news_carousel") { NewsCarousel() }
            // The header and rows are left out together when there are no suggestions, so no bare
            // title shows.
            if (response.suggestedUsers.isNotEmpty()) {
                item(key = "people_header") { SectionTitle(stringResource(R.string.explore_people_section_title)) }
                // The "user_" prefix keeps a user's key apart from a community with the same id.
                // The title falls back from full name to username to an empty string, and the "@"
                // subtitle is dropped when the username is null.
                items(response.suggestedUsers, key = { "user_" + it.id }) { user ->
                    ExploreRow(
                        imageUrl = user.avatar,
                        title = user.fullName ?: user.username.orEmpty(),
                        subtitle = user.username?.let { "@$it" },
                        onClick = { navigator.navigate("user_profile/${user.id}") },
                    )
                }
            }
            // Same rule as the people section: no header without rows.
            if (response.suggestedCommunities.isNotEmpty()) {
                item(key = "communities_header") { SectionTitle(stringResource(R.string.explore_communities_header)) }
                // Keys get a "community_" prefix; a null name shows as empty, and rows have no
                // subtitle.
                items(response.suggestedCommunities, key = { "community_" + it.id }) { community ->
                    ExploreRow(
                        imageUrl = community.image,
                        title = community.name.orEmpty(),
                        subtitle = null,
                        onClick = { navigator.navigate("community_details/${community.id}") },
                    )
                }
            }
        }

        // Nothing cached yet and the first load still running.
        else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Marked internal so other files in the module can reuse this section header.
 */
@Composable
internal fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        style = AppTypography.currentTypography().titleSmall,
    )
}

@Composable
private fun ExploreRow(imageUrl: String?, title: String, subtitle: String?, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area around the avatar and text is part of the
    // click target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Community images use the same 40 dp avatar component as user avatars.
        UserAvatar(avatarUrl = imageUrl, size = 40.dp)
        Column {
            Text(text = title, style = AppTypography.currentTypography().bodyLarge)
            // Without a subtitle, the title sits alone in the column.
            if (subtitle != null) {
                Text(text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
            }
        }
    }
}
