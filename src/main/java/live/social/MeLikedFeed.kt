/*
 * Holds one liked feed entry as its GraphQL typename together with its FeedFieldsFollowing fields.
 */
package live.social

import app.feed.FeedFieldsFollowing

data class MeLikedFeed (
  @JvmField val __typename: kotlin.String,
  @JvmField val feedFieldsFollowing: FeedFieldsFollowing
)
