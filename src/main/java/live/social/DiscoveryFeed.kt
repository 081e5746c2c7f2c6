package live.social

import java.util.ArrayList

/**
 * GraphQL Response Models
 */
data class DiscoveryFeed(
    val results: ArrayList<FeedType2>,
    val pagination: AlreadyAnsweredEvent
)
