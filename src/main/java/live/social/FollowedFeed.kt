/*
 * Wraps one feed item as its GraphQL type name, its fragment fields and an optional parent feed,
 * with equality and hashing over all three.
 */
package live.social

import app.feed.FeedFieldsFollowing

class FollowedFeed(
  val typename: String,
  val parentFeed: ParentFeed?,
  val feedFieldsFollowing: FeedFieldsFollowing,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FollowedFeed) return false

    if (typename != other.typename) return false
    if (parentFeed != other.parentFeed) return false
    if (feedFieldsFollowing != other.feedFieldsFollowing) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A missing parentFeed contributes 0 to the hash before the fragment fields are folded in.
    result = 31 * result + (parentFeed?.hashCode() ?: 0)
    result = 31 * result + feedFieldsFollowing.hashCode()
    return result
  }

  override fun toString(): String =
      "FollowedFeed(__typename=$typename, parentFeed=$parentFeed, feedFieldsFollowing=$feedFieldsFollowing)"
}
