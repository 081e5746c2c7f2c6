package live.vync.features.home.repository

import live.social.DiscoveryFeed
import live.social.features.home.models.Feed

/**
 * Converts every discovery result and skips any whose conversion returns null.
 */
internal suspend fun toDiscoveryFeeds(data: DiscoveryFeed): List<Feed> {
    return data.results.mapNotNull { it.feedFieldsDiscovery.toFeed() }
}
