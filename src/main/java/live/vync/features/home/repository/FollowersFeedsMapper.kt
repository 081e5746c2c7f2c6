package live.vync.features.home.repository

import timber.log.Timber
import reporting.ErrorReporter
import live.social.FollowersFeed
import live.social.features.home.models.Feed
import live.social.features.home.models.toFeed
import java.util.concurrent.CancellationException

/**
 * Converts follower feed entries to feed models, dropping any entry whose conversion throws, so
 * one malformed item doesn't fail the whole list.
 */
internal suspend fun toFollowersFeeds(data: List<FollowersFeed>): List<Feed> {
    return data.mapNotNull {
        try {
            it.feedFieldsFollowing.toFeed()
        } catch (e: CancellationException) {
            // Rethrown so cancellation isn't swallowed as a mapping failure.
            throw e
        } catch (e: Exception) {
            Timber.tag("FeedRepository")
            ErrorReporter.reportError()
            null
        }
    }
}
