package live.social

import java.util.ArrayList

/**
 * GraphQL Response Models
 */
data class DiscoveryFeed(
    @JvmField val results: ArrayList<FeedType2>,
    @JvmField val pagination: AlreadyAnsweredEvent
)
