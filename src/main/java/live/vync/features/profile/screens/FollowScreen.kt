/*
 * Shows a user's followers or followings as a searchable, paged list and lets the viewer follow
 * people from it. followRoute builds the navigation route and encodes the username, so characters
 * such as & or ? stay inside its parameter. FollowScreen only reads FollowViewModel's state flows
 * and sends taps, search text and page requests back to it. FollowRow draws one user and reports
 * button taps along with whether a request is pending, and followed() decides which button shows.
 */
package live.vync.features.profile.screens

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.ui.components.UserAvatar
import live.vync.features.profile.models.FollowUser
import live.vync.features.profile.viewmodel.FollowListUiState
import live.vync.features.profile.viewmodel.FollowViewModel

/** The follow-list route of [userId], opened on [tab] (0 followers, 1 following, 2 the followers one follows). */
fun followRoute(userId: String, username: String, tab: Int, followersCount: Int, followingCount: Int): String =
    "follow/$userId?username=${Uri.encode(username)}&initialTab=$tab&followersCount=$followersCount&followingCount=$followingCount"

/**
 * A user's followers and following lists (the view model reads the same arguments from the route:
 * tab 0 followers, 1 following, 2 the followers one follows), searchable; a row opens the user and
 * its button follows, unfollows or withdraws a request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FollowScreen(
    userId: String,
    username: String,
    followersCount: Int,
    followingCount: Int,
    onBack: () -> Unit,
    onUserClick: (String) -> Unit,
    initialTab: Int = 0,
    viewModel: FollowViewModel = hiltViewModel(),
) {
    // The selected tab comes from the view model, which also receives tab taps through selectTab.
    val tab by viewModel.selectedTab.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val followers by viewModel.followersState.collectAsState()
    val following by viewModel.followingState.collectAsState()
    val inProgress by viewModel.followInProgress.collectAsState()
    val currentUserId by viewModel.currentUserId.collectAsState()
    // Tab 0 shows followersState; any other tab value, 2 included, shows followingState.
    val state = if (tab == 0) followers else following

    Column(Modifier.fillMaxSize()) {
        // A blank username leaves the title empty instead of showing a lone @.
        TopAppBar(
            title = { Text(if (username.isBlank()) "" else "@$username") },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back)) }
            },
        )
        // Only two tabs are drawn. The counts come from the route, not from the loaded lists: 12
        // followers shows the label followed by 12, while 0 shows the label alone.
        TabRow(selectedTabIndex = tab) {
            listOf(R.string.profile_followers to followersCount, R.string.profile_following to followingCount).forEachIndexed { index, (label, count) ->
                Tab(selected = tab == index, onClick = { viewModel.selectTab(index) }, text = {
                    Text(if (count > 0) "${stringResource(label)} $count" else stringResource(label))
                })
            }
        }
        // Each keystroke goes to the view model, which does the searching.
        OutlinedTextField(
            value = query,
            onValueChange = viewModel::onSearchQueryChanged,
            placeholder = { searchPlaceholder() },
            leadingIcon = { searchIcon() },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // Loading fills the area with a spinner, Error shows its message and Success draws the
        // rows.
        when (state) {
            is FollowListUiState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is FollowListUiState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            is FollowListUiState.Success -> LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by user id so they keep their place as pages arrive. The button
                // is hidden on the signed-in user's own row and is disabled while that id is in
                // followInProgress.
                items(state.users, key = { it.id }) { user ->
                    FollowRow(user, isSelf = user.id == currentUserId, busy = user.id in inProgress, onClick = { onUserClick(user.id) }) { requested ->
                        viewModel.toggleFollow(user.id, isFollowing = user.followed(), isPrivate = requested)
                    }
                    divider()
                }
                // The trailing spinner item exists only while more pages remain.
                if (state.hasMore) item(key = "more") {
                    loadingSpinner(this)
                    // The effect runs when the spinner item is composed and again whenever the tab
                    // or the loaded count changes. After 20 rows it asks for more; when the list
                    // grows to 40 with the spinner still composed, it asks again. With an
                    // unchanged count it does not repeat.
                    LaunchedEffect(tab, state.users.size) { if (tab == 0) viewModel.loadMoreFollowers() else viewModel.loadMoreFollowing() }
                }
            }
        }
    }
}

/** One user of the list: avatar, names, and (not for oneself) the follow button; [onToggle] gets whether a request is pending. */
@Composable
private fun FollowRow(user: FollowUser, isSelf: Boolean, busy: Boolean, onClick: () -> Unit, onToggle: (Boolean) -> Unit) {
    // Any of the three pending flags marks a request as waiting.
    val requested = user.followRequestSent == true || user.isFollowPending == true || user.isRequestPending == true
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        UserAvatar(avatarUrl = user.avatarUrl, size = 44.dp)
        Column(Modifier.weight(1f)) {
            // Shows the full name if it is not blank, else the username, else an empty line.
            Text(user.fullName?.takeIf { it.isNotBlank() } ?: user.username.orEmpty(), style = MaterialTheme.typography.titleSmall)
            // The @handle line appears only when there is a username.
            user.username?.let { Text("@$it", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        // No button is shown on one's own row.
        if (!isSelf) {
            // Followed or requested users get the outlined button, labelled Requested whenever a
            // request is pending, even if the user is also followed. The tap passes that pending
            // state on.
            if (user.followed() || requested) {
                OutlinedButton(onClick = { onToggle(requested) }, enabled = !busy) {
                    Text(stringResource(if (requested) R.string.profile_requested else R.string.profile_following))
                }
            } else {
                // Follow taps always report no pending request.
                Button(onClick = { onToggle(false) }, enabled = !busy) { Text(stringResource(R.string.profile_follow)) }
            }
        }
    }
}

/** Whether one follows [this] user: the list's answer, until a tap here sets [FollowUser.isFollowing]. */
private fun FollowUser.followed(): Boolean = isFollowing ?: (isFollowed == true)
