/*
 * Shows the user's saved posts through FeedListSettingsScreen, which reads the feed screens'
 * states. On each recomposition the SavedFeedsState from SavedFeedsViewModel is mapped onto those
 * states. FeedViewModel goes along as the model, while paging and retry call back into
 * SavedFeedsViewModel.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.viewmodel.FeedState
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SavedFeedsState
import live.vync.features.settings.viewmodel.SavedFeedsViewModel

/** The posts the user saved, in the feed list of the settings screens. */
@Composable
fun SavedFeedsScreen(
    navigator: NavController,
    viewModel: SavedFeedsViewModel = hiltViewModel(),
    feedViewModel: FeedViewModel = hiltViewModel(),
) {
    // Each new uiState recomposes the screen and re-runs the mapping below.
    val saved by viewModel.uiState.collectAsState()
    // The saved list keeps its own states; the feed list reads the feed screens' ones.
    val state = when (val s = saved) {
        // Error keeps only the message, and Success keeps the feeds and the hasMore flag.
        SavedFeedsState.Loading -> FeedState.Loading
        is SavedFeedsState.Success -> FeedLoaded(feeds = s.feeds, hasMore = s.hasMore)
        is SavedFeedsState.Error -> FeedState.Error(s.message)
    }
    // onLoadMore asks for a next page with false only while hasMore holds and loadJob is not
    // active, so scroll callbacks during a load start nothing new. Retry passes true.
    FeedListSettingsScreen(
        title = stringResource(R.string.saved_feeds_title),
        navigator = navigator,
        feedEvent = state,
        feedType = "saved_feeds",
        model = feedViewModel,
        onLoadMore = { if (viewModel.hasMore && viewModel.loadJob?.isActive != true) viewModel.loadSavedFeeds(false) },
        emptyTitle = stringResource(R.string.saved_feeds_empty_title),
        emptyDescription = stringResource(R.string.saved_feeds_empty_description),
        onRetry = { viewModel.loadSavedFeeds(true) },
    )
}
