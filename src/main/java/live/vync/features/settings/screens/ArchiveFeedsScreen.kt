/*
 * Wires the archive view model's state and actions into the shared feed list screen, with the home
 * FeedViewModel passed as its model. Paging, retry, unarchive and delete all go to the archive
 * view model.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel

/**
 * The user's archived posts. The list's archive action restores a post and its delete removes it
 * for good, both through the archive's own view model.
 */
@Composable
fun ArchiveFeedsScreen(
    navigator: NavController,
    viewModel: ArchiveFeedsViewModel = hiltViewModel(),
    feedViewModel: FeedViewModel = hiltViewModel(),
) {
    val state by viewModel.stateFlow.collectAsState()
    // onLoadMore requests the next page only while hasMore is true and no load job is active, so
    // repeated end-of-list calls do not start parallel loads. Retry calls loadArchiveFeeds with
    // true, and paging calls it with false.
    FeedListSettingsScreen(
        title = stringResource(R.string.archive_feeds_title),
        navigator = navigator,
        feedEvent = state,
        feedType = "archived_feeds",
        model = feedViewModel,
        onLoadMore = { if (viewModel.hasMore && viewModel.loadJob?.isActive != true) viewModel.loadArchiveFeeds(false) },
        onArchiveFeed = viewModel::unarchive,
        onDeleteFeed = viewModel::permanentlyDelete,
        emptyTitle = stringResource(R.string.archive_feeds_empty_title),
        emptyDescription = stringResource(R.string.archive_feeds_empty_description),
        onRetry = { viewModel.loadArchiveFeeds(true) },
    )
}
