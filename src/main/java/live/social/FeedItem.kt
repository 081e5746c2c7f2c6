package live.social

import app.feed.FeedFieldsDiscovery

/** One result of the discovery feed: the item's fragment and, for a repost or quote, its parent. */
data class FeedItem(
    @JvmField val typename: String,
    @JvmField val parentFeed: FeedItemParentFeed?,
    @JvmField val feedFieldsDiscovery: FeedFieldsDiscovery,
)
