package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess

/**
 * Restore a feed
 * Refreshes the feeds after successful restoration
 */
suspend fun FeedViewModel.restoreFeed(feedId: String) {
    val result = feedRepository.restoreFeed(feedId)
    // Feeds refresh only on success; a failed restore leaves them unchanged.
    if (result is NetworkSuccess) {
        // Refresh discover, following and current hashtag feeds
        loadDiscoverFeed(forceRefresh = true)
        loadFollowingFeed(forceRefresh = true)
        // Skipped when no hashtag is currently selected.
        currentHashtag?.let { loadHashtagFeed(it, forceRefresh = true) }
    }
}
