package live.vync.features.video.screens

import live.vync.features.home.repository.FeedRepository

/** Marks a feed as not-interested via repository. */
internal suspend fun markNotInterested(repository: FeedRepository, feedId: String) {
    // Nothing is caught here; repository failures reach the caller.
    repository.markNotInterested(feedId)
}
