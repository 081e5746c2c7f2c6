/*
 * Holds one feed entry's typename and pin flag beside its FeedFieldsFollowing fragment data.
 */
package live.social

import app.feed.FeedFieldsFollowing

data class UserFeed(
    @JvmField val __typename: String,
    @JvmField val isPinned: Boolean?,
    @JvmField val feedFieldsFollowing: FeedFieldsFollowing,
)
