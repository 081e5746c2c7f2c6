/*
 * Asks the server to mark a post as not interesting. Any result other than success puts the post
 * back through reinsertFeedInAll, along with the given reason codes.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.Feed

/** Body of [FeedViewModel.markNotInterested], extracted out of the host class. */
internal suspend fun FeedViewModel.runMarkNotInterested(
    feedId: String,
    feed: Feed,
    reason: Int?,
    subReason: Int?,
) {
    when (feedRepository.markNotInterested(feedId)) {
        is NetworkSuccess -> { }
        else -> reinsertFeedInAll(feed, reason, subReason)
    }
}
