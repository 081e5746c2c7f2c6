/*
 * Passes the feed id to the feed repository to mark it as not interested.
 */
package live.vync.features.video.screens

import live.vync.features.home.repository.FeedRepository

internal suspend fun markNotInterested(feedRepository: FeedRepository, feedId: String) {
    feedRepository.markNotInterested(feedId)
}
