/*
 * Holds a parent feed item as its GraphQL type name plus its fragment fields, with equality and
 * hashing over both.
 */
package live.social

import app.feed.FeedFieldsFollowing

class ParentFeed(
  val typename: String,
  val feedFieldsFollowing: FeedFieldsFollowing,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ParentFeed) return false

    if (typename != other.typename) return false
    if (feedFieldsFollowing != other.feedFieldsFollowing) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Folds in the fragment hash after multiplying the type-name hash by 31.
    result = 31 * result + feedFieldsFollowing.hashCode()
    return result
  }

  override fun toString(): String =
      "ParentFeed(__typename=$typename, feedFieldsFollowing=$feedFieldsFollowing)"
}
