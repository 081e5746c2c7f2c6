/*
 * Immutable holder pairing a typename, an optional parent feed and following-feed fields.
 */
package live.social

import app.feed.FeedFieldsFollowing

data class FollowersFeed(
  @JvmField val __typename: String,
  @JvmField val parentFeed: FollowersParentFeed?,
  @JvmField val feedFieldsFollowing: FeedFieldsFollowing,
)
