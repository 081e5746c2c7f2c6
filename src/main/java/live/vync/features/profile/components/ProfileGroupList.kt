/*
 * Renders the profile screen's communities from a CommunitiesState as an error message, a centered
 * spinner, an empty-state text or a scrolling list. ProfileGroupList picks among these and hands
 * loaded, non-empty data to MyCommunitiesBody. That body narrows the communities by the search
 * query and splits them into a "You Run" and a "You're In" section, each shown as a header plus a
 * horizontal row of tiles. ProfileGroupList creates the scroll state and passes it down, so scroll
 * tracking and the LazyColumn share one LazyListState.
 */
@file:JvmName("ProfileGroupListKt")

package live.vync.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.reports.CommunityRole
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.profile.models.Community
import live.vync.features.profile.viewmodel.CommunitiesError
import live.vync.features.profile.viewmodel.CommunitiesState
import live.vync.features.profile.viewmodel.CommunitiesLoading
import live.vync.features.profile.viewmodel.CommunitiesLoaded

/**
 * Entry point for the groups tab. onCommunityClick receives the id of the tapped community, and
 * query and contentPadding are forwarded only to the loaded list.
 */
@Composable
fun ProfileGroupList(
    uiState: CommunitiesState,
    onCommunityClick: (String) -> Unit = { },
    onGroupClick: (String) -> Unit = { }, 
    onSelectClick: (String) -> Unit = { }, 
    onScrollOffset: (Float) -> Unit = {}, 
    onSelectionChanged: ((Boolean) -> Unit)? = null, 
    onCreateGroup: () -> Unit = { },
    onJoinClick: () -> Unit = { },
    onInviteClick: () -> Unit = { },
    contentPadding: PaddingValues = PaddingValues(0.dp),
    query: String = "",
    modifier: Modifier = Modifier
) {
    // Remembered above the when so the same state survives switches between loading, error and
    // loaded. Scroll tracking is also wired whichever state is shown.
    val listState = rememberLazyListState()

    // Report the list's scroll offset to the collapsing header.
    TrackTrueScrollOffset(listState, onScrollOffset, onSelectionChanged)

    when (uiState) {
        is CommunitiesError -> {
            Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(uiState.message, color = MaterialTheme.colorScheme.onBackground, style = AppTypography.currentTypography.bodyMedium)
            }
        }
        is CommunitiesLoading -> {
            Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.onBackground)
            }
        }
        is CommunitiesLoaded -> {
            val data = uiState
            // An empty loaded list shows the no-groups text. A non-empty list whose query matches
            // nothing reaches MyCommunitiesBody instead and shows its no-match item.
            if (data.communities.isEmpty()) {
                Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = stringResource(R.string.profile_no_groups), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography.bodyMedium)
                }
            } else {
                MyCommunitiesBody(
                    communities = data.communities,
                    listState = listState,
                    contentPadding = contentPadding,
                    query = query,
                    onCommunityClick = onCommunityClick,
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
private fun MyCommunitiesBody(
    communities: List<Community>,
    listState: LazyListState,
    contentPadding: PaddingValues,
    query: String,
    onCommunityClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // While a search query is active, filter both sections by name substring.
    val trimmed = query.trim()
    // Matching uses the trimmed query and is case-sensitive: a query of "  Run " keeps "Running
    // Club" but drops "running club". A blank query keeps every community.
    val filtered = if (trimmed.isEmpty()) communities
        else communities.filter { it.name.contains(trimmed) }

    // Communities the user owns or moderates go to "You Run"; an unknown role
    // falls back to the owner flag. All others go to "You're In".
    val youRun = filtered
        .filter { community ->
            val role = when (CommunityRole.parseRole(community.myRole)) {
                // A role string that does not parse counts as owner only when isOwner is true. A
                // null or false isOwner sends the community to "You're In".
                null -> if (community.isOwner == true) CommunityRole.OWNER else null
                CommunityRole.OWNER -> CommunityRole.OWNER
                CommunityRole.MODERATOR -> CommunityRole.MODERATOR
                else -> null
            }
            // Kept communities are then ordered by memberCount, largest first, with a null count
            // ranked as 0. The sort is stable, so communities with equal counts keep their
            // filtered order.
            role != null
        }
        .sortedWith(compareByDescending<Community> { it.memberCount ?: 0 })
    // Repeats the mapping used for youRun and keeps the communities it maps to null, so parsed
    // roles other than OWNER or MODERATOR land here. Unlike youRun, this list is not sorted and
    // keeps the filtered order.
    val youreIn = filtered.filter { community ->
        val role = when (CommunityRole.parseRole(community.myRole)) {
            null -> if (community.isOwner == true) CommunityRole.OWNER else null
            CommunityRole.OWNER -> CommunityRole.OWNER
            CommunityRole.MODERATOR -> CommunityRole.MODERATOR
            else -> null
        }
        role == null
    }

    // Each non-empty section contributes two items, a header and a row of tiles, so the column
    // holds at most four items.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // "You Run" section
        if (youRun.isNotEmpty()) {
            item {
                MyCommunitiesSectionHeader(
                    title = stringResource(R.string.my_communities_you_run),
                    count = youRun.size,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
                )
            }
            item {
                // The tiles scroll horizontally inside a single vertical item. The row keeps its
                // own scroll position, separate from listState.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(youRun) { community ->
                        MyCommunityTile(
                            community = community,
                            onClick = { onCommunityClick(community.id) }
                        )
                    }
                }
            }
        }

        // "You're In" section
        if (youreIn.isNotEmpty()) {
            item {
                MyCommunitiesSectionHeader(
                    title = stringResource(R.string.my_communities_youre_in),
                    count = youreIn.size,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
                )
            }
            item {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(youreIn) { community ->
                        MyCommunityTile(
                            community = community,
                            onClick = { onCommunityClick(community.id) }
                        )
                    }
                }
            }
        }

        // Search query in progress and nothing matched.
        if (filtered.isEmpty()) {
            // Reached only when the trimmed query excludes every community, since ProfileGroupList
            // never passes an empty list here. Both sections are then empty, so this is the
            // column's only item.
            item {
                MyCommunitiesNoMatch(query = query)
            }
        }
    }
}
