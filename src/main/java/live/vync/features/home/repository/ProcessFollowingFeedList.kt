package live.vync.features.home.repository

import timber.log.Timber
import reporting.ErrorReporter
import live.social.FollowersFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.toFeed
import java.util.concurrent.CancellationException

/**
 * Process the list of fetched Feeds (Following)
 * Maps raw API data to app models and handles individual parsing errors gracefully
 */
internal fun processFollowingFeedList(mappedData: List<FollowersFeed>): List<Feed> {
    val successfulFeeds = ArrayList<Feed>()

    mappedData.forEach { followedFeed ->
        var feed: Feed? = null
        // A feed that fails to map is logged and skipped instead of failing the whole page, so the
        // result can be shorter than the input.
        try {
            // Map the FeedFieldsFollowing to Feed
            feed = followedFeed.feedFieldsFollowing.toFeed()
        } catch (e: CancellationException) {
            // Rethrown so cancellation still propagates.
            throw e
        } catch (e: Exception) {
            Timber.tag("FeedRepository")
            followedFeed.feedFieldsFollowing
            e.message
            ErrorReporter.logError()
        }

        // Only add successfully mapped feeds
        if (feed != null) {
            successfulFeeds.add(feed)
        }
    }

    return successfulFeeds
}
