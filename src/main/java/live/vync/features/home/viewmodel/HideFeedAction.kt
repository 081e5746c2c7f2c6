package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Hide a feed from the user's view: call the API.
 * On API failure (non-success), unfilter the feed in every tab so it reappears in the UI.
 */
internal class HideFeedAction(
    private val viewModel: FeedViewModel,
    private val feedId: String
) {
    suspend operator fun invoke() {
        val result = viewModel.feedInteractionService.hideFeed(feedId)
        // Any non-success result, including Unauthorized, unfilters the feed. All five tab keys
        // are cleared because this action does not track which tab hid it.
        if (result !is NetworkResult.Success) {
            viewModel.setFeedFiltered(feedId, "discover", false)
            viewModel.setFeedFiltered(feedId, "following", false)
            viewModel.setFeedFiltered(feedId, "hashtag", false)
            viewModel.setFeedFiltered(feedId, "search", false)
            viewModel.setFeedFiltered(feedId, "trending", false)
        }
    }
}
