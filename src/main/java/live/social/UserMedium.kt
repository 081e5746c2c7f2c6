/*
 * Holds one userMedia entry as its GraphQL type name and fragment fields. Two entries are equal
 * only when both match, and hashCode combines the two in the same way.
 */
package live.social

import app.feed.FeedFieldsFollowing

class UserMedium(
  @JvmField val typename: String,
  @JvmField val feedFieldsFollowing: FeedFieldsFollowing,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is UserMedium) return false

    if (typename != other.typename) return false
    if (feedFieldsFollowing != other.feedFieldsFollowing) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + feedFieldsFollowing.hashCode()
    return result
  }

  override fun toString(): String =
      "UserMedium(__typename=$typename, feedFieldsFollowing=$feedFieldsFollowing)"
}
