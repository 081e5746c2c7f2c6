package live.vync.features.settings.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel

/** The posts the user hid, listed with the feed actions; retry reloads from the first page. */
@Composable
fun HiddenFeedsScreen(
    navigator: NavController,
    viewModel: HiddenFeedsViewModel = hiltViewModel(),
    feedViewModel: FeedViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    FeedListSettingsScreen(
        title = stringResource(R.string.hidden_feeds_title),
        navigator = navigator,
        feedEvent = state,
        feedType = "hidden_feeds",
        model = feedViewModel,
        // The next page loads only while more remain and no load is running.
        onLoadMore = { if (viewModel.hasMore && viewModel.loadJob?.isActive != true) viewModel.loadHiddenFeeds(false) },
        emptyTitle = stringResource(R.string.hidden_feeds_empty_title),
        emptyDescription = stringResource(R.string.hidden_feeds_empty_description),
        onRetry = { viewModel.loadHiddenFeeds(true) },
    )
}
