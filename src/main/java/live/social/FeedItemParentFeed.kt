package live.social

import app.feed.FeedFieldsDiscovery

/** A discovery result's parent feed: its GraphQL type name and its fragment. */
data class FeedItemParentFeed(
    @JvmField val typename: String,
    @JvmField val feedFieldsDiscovery: FeedFieldsDiscovery,
)
