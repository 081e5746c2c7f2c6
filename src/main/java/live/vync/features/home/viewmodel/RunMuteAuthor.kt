package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess

/** Body of [FeedViewModel.muteAuthor], extracted out of the host class. */
internal suspend fun FeedViewModel.runMuteAuthor(authorId: String) {
    // Any non-success result force-refreshes both feeds.
    when (feedRepository.muteUser(authorId)) {
        is NetworkSuccess -> { }
        else -> {
            loadDiscoverFeed(refresh = true)
            loadFollowingFeed(refresh = true)
        }
    }
}
