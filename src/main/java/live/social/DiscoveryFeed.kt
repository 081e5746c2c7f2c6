package live.social

import java.util.ArrayList

/**
 * GraphQL Response Models
 */
data class DiscoveryFeed(
    @JvmField val results: ArrayList<FeedItem>,
    @JvmField val pagination: Pagination
)
