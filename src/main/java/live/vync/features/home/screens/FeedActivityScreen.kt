/*
 * The selected tab lives in saveable local state and reaches FeedActivityViewModel through a
 * snapshotFlow collector started once per feed. The UI reads back whatever state the view model
 * holds for that tab. From it, one branch is chosen: a spinner, an error with retry, or the user
 * list. The list's trailing item asks for more whenever the tab reports hasMore.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kk.FeedActivityRow
import kotlinx.coroutines.flow.update
import live.social.R
import live.vync.features.home.viewmodel.ActivityTab
import live.vync.features.home.viewmodel.FeedActivityViewModel

/**
 * A post's likes, reposts and quotes (route feed_activity/{feedId}?tab=...), one tab each with the
 * count the post showed; a tab loads when first selected, a row opens the user and its button
 * follows or unfollows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedActivityScreen(
    feedId: String,
    initialTab: Int,
    counts: List<Int>,
    onBack: () -> Unit,
    onUserClick: (String) -> Unit,
    viewModel: FeedActivityViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // The route's tab is clamped to ActivityTab.ALL's indices, so a tab of 7 opens the last tab.
    // rememberSaveable keeps the choice across configuration changes.
    var selected by rememberSaveable { mutableIntStateOf(initialTab.coerceIn(0, ActivityTab.ALL.lastIndex)) }
    // The feed id is written into the view model's state before selections are collected.
    // snapshotFlow emits the current tab first and then each change. collect suspends for the
    // effect's lifetime, so it runs until feedId changes or the screen leaves.
    LaunchedEffect(feedId) {
        viewModel.mutableState.update { it.copy(feedId = feedId) }
        snapshotFlow { selected }.collect(FeedActivityCollector(viewModel, 0))
    }
    val tab = ActivityTab.ALL[selected]
    val tabState = state.getTab(tab)
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back)) }
            },
        )
        TabRow(selectedTabIndex = selected) {
            // Labels follow tab order: likes, reposts, quotes. Counts are matched by index, and a
            // missing count reads as 0, which shows the label without a number.
            listOf(R.string.profile_tab_likes, R.string.profile_tab_reposts, R.string.feed_action_quote).forEachIndexed { index, label ->
                val count = counts.getOrElse(index) { 0 }
                Tab(selected = selected == index, onClick = { selected = index }, text = {
                    Text(if (count > 0) "${stringResource(label)} $count" else stringResource(label))
                })
            }
        }
        val error = tabState.error
        when {
            // The spinner and the error replace the list only while the tab has no users. Once
            // rows exist, the list stays up through later loads and failures.
            tabState.isLoading && tabState.users.isEmpty() -> FeedActivityScreenSingletons.primaryIndicator()
            error != null && tabState.users.isEmpty() -> Column(Modifier.padding(16.dp)) {
                Text(error, color = MaterialTheme.colorScheme.error)
                // Retry goes through the same action helper as the paging trigger at the list's
                // end, with a different argument.
                TextButton(onClick = { FeedActivityActionLambda(viewModel, tab, 1).invoke() }) { FeedActivityScreenSingletons.retryText(this) }
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by user id, and LazyColumn keys must be unique within the list. A
                // user whose id is in pendingFollow gets a disabled follow button until that
                // request settles.
                items(tabState.users, key = { it.id }) { user ->
                    FeedActivityRow(
                        user = user,
                        isOwnProfile = user.id == state.currentUserId,
                        followDisabled = user.id in state.pendingFollow,
                        onClick = { onUserClick(user.id) },
                        onFollowClick = { viewModel.toggleFollow(user) },
                    )
                }
                // LaunchedEffect is keyed on the tab and the user count, so it fires once per
                // page. When the new users arrive, the key changes, and it fires again if the item
                // is still composed and hasMore still holds.
                if (tabState.hasMore) item(key = "more") {
                    FeedActivityScreenSingletons.centeredIndicator(this)
                    LaunchedEffect(tab, tabState.users.size) { FeedActivityActionLambda(viewModel, tab, 0).invoke() }
                }
            }
        }
    }
}
