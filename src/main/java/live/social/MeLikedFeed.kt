package live.social

import app.feed.FeedFieldsFollowing

/**
 * Mirrors the selection, which is __typename followed by the FeedFieldsFollowing fragment.
 */
data class MeLikedFeed (
  val __typename: kotlin.String,
  val feedFieldsFollowing: FeedFieldsFollowing
)
