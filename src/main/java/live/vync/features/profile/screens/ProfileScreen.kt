package live.vync.features.profile.screens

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
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.ui.components.UserAvatar
import live.vync.features.auth.models.User
import live.vync.features.profile.viewmodel.FeedsError
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.ProfileError
import live.vync.features.profile.viewmodel.ProfileTab
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.profile.viewmodel.Success

/**
 * The signed-in user's own profile (the profile tab): the header with the counts, then the posts
 * of the chosen tab. A post opens its comments; the search button searches the user's posts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(navigator: NavController, viewModel: ProfileViewModel = hiltViewModel()) {
    val header by viewModel.headerStateFlow.collectAsState()
    val content by viewModel.contentStateFlow.collectAsState()
    val tabStates by viewModel.tabStatesFlow.collectAsState()
    var tab by remember { mutableStateOf(ProfileTab.POSTS) }
    LaunchedEffect(Unit) { viewModel.silentRefreshIfStale() }
    val profile = (content as? Success)?.profile

    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(profile?.username?.let { "@$it" }.orEmpty()) },
            actions = {
                if (profile?.id != null) {
                    IconButton(onClick = { navigator.navigate("profile_post_search/${profile.id}") }) {
                        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.profile_search_posts))
                    }
                }
                IconButton(onClick = { navigator.navigate("settings") }) {
                    Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.settings_title))
                }
            },
        )
        when {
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
            profile == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            else -> {
                val tabs = ProfileTab.selfTabs.filter { it != ProfileTab.GROUPS && it != ProfileTab.ABOUT }
                val state = tabStates[tab]
                LazyColumn(Modifier.fillMaxSize()) {
                    item(key = "header") {
                        ProfileHeaderBlock(profile, onEdit = { navigator.navigate("edit_profile") }) { tab ->
                            navigator.navigate(followRoute(profile.id.orEmpty(), profile.username.orEmpty(), tab, profile.followers_count ?: 0, profile.following_count ?: 0))
                        }
                    }
                    item(key = "tabs") {
                        ScrollableTabRow(selectedTabIndex = tabs.indexOf(tab).coerceAtLeast(0), edgePadding = 8.dp) {
                            tabs.forEach { candidate ->
                                Tab(
                                    selected = candidate == tab,
                                    onClick = {
                                        tab = candidate
                                        // Posts come with the profile; the other tabs load when first opened.
                                        if (tabStates[candidate] == null) viewModel.loadTab(candidate, reset = true)
                                    },
                                    text = { Text(stringResource(candidate.labelRes)) },
                                )
                            }
                        }
                    }
                    when (state) {
                        is FeedsSuccess -> {
                            if (state.feeds.isEmpty()) item(key = "empty") { EmptyTab() }
                            items(state.feeds, key = { it.id }) { feed ->
                                Column(
                                    Modifier.fillMaxWidth().clickable { navigator.navigate("comments/${feed.id}") }
                                        .padding(horizontal = 16.dp, vertical = 12.dp)
                                ) {
                                    Text(feed.content.orEmpty(), maxLines = 4, overflow = TextOverflow.Ellipsis)
                                }
                                HorizontalDivider()
                            }
                            if (state.hasMore) item(key = "more") {
                                LaunchedEffect(state.feeds.size) { viewModel.reloadTabIfLoaded(tab) }
                            }
                        }
                        is FeedsError -> item(key = "error") {
                            Text(state.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
                        }
                        null -> if (tab == ProfileTab.POSTS) item(key = "empty") { EmptyTab() }
                            else item(key = "loading") { Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
                        else -> Unit
                    }
                }
            }
        }
    }
}

@Composable
private fun ProfileHeaderBlock(user: User, onEdit: () -> Unit, onConnections: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        UserAvatar(avatarUrl = user.display_avatar_url ?: user.avatar_url, size = 80.dp)
        Text(user.full_name.orEmpty(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
        if (!user.bio.isNullOrBlank()) Text(user.bio, style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            ProfileCount(user.posts_count ?: 0, stringResource(R.string.profile_posts))
            ProfileCount(user.followers_count ?: 0, stringResource(R.string.profile_followers), Modifier.clickable { onConnections(0) })
            ProfileCount(user.following_count ?: 0, stringResource(R.string.profile_following), Modifier.clickable { onConnections(1) })
        }
        OutlinedButton(onClick = onEdit) { Text(stringResource(R.string.profile_edit_profile)) }
    }
}

@Composable
private fun ProfileCount(count: Int, label: String, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(count.toString(), fontWeight = FontWeight.Bold)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
private fun EmptyTab() {
    Text(
        stringResource(R.string.profile_no_posts_title),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.fillMaxWidth().padding(24.dp),
    )
}
