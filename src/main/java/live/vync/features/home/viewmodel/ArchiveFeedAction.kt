package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Archive a feed: remove it from the UI immediately, then call the API.
 * On API failure, reload the discover and following feeds (and the current hashtag feed, if any) to restore it.
 */
internal class ArchiveFeedAction(
    private val viewModel: FeedViewModel,
    private val feedId: String
) {
    suspend operator fun invoke() {
        // Removed before the API call so the UI updates at once. A failed call can only restore it
        // by reloading the feeds.
        viewModel.removeFeedFromAll(feedId)
        val result = viewModel.feedRepository.archiveFeed(feedId)
        if (result is NetworkResult.ApiError) {
            viewModel.loadDiscoverFeed(true)
            viewModel.loadFollowingFeed(true)
            // The hashtag feed is reloaded only when one is currently set.
            val hashtag = viewModel.currentHashtag
            if (hashtag != null) {
                viewModel.loadHashtagFeed(hashtag, true)
            }
        }
    }
}
