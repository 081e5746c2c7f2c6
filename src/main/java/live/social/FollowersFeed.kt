package live.social

import app.feed.FeedFieldsFollowing

/**
 * parentFeed may be null, while the other fields are always set.
 */
data class FollowersFeed(
  val __typename: String,
  val parentFeed: ParentFeed2?,
  val feedFieldsFollowing: FeedFieldsFollowing,
)
