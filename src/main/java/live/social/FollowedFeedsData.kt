/*
 * Holds the followedFeeds list of a query result; equality and hashing delegate to the list, so
 * order and every element count.
 */
package live.social

import com.apollographql.apollo.api.Query

class FollowedFeedsData(
  @JvmField val followedFeeds: ArrayList<FollowersFeed>,
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FollowedFeedsData) return false

    if (followedFeeds != other.followedFeeds) return false

    return true
  }

  override fun hashCode(): Int = followedFeeds.hashCode()

  override fun toString(): String = "Data(followedFeeds=$followedFeeds)"
}
