package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkError

/** Body of [FeedViewModel.permanentlyDeleteFeed], extracted out of the host class. */
internal suspend fun FeedViewModel.runPermanentlyDeleteFeed(feedId: String) {
    // The post is removed before the request completes; only a NetworkError restores it below.
    removeFeed(feedId)
    when (feedRepository.permanentlyDeleteFeed(feedId)) {
        is NetworkError -> {
            // Reload the affected feeds to bring back the post that was removed locally.
            loadDiscoverFeed(forceRefresh = true)
            loadFollowingFeed(forceRefresh = true)
            // The profile feed reloads only when a profile user is set.
            profileUserId?.let { loadProfileFeed(it, forceRefresh = true) }
        }
        else -> { }
    }
}
