/*
 * Wraps the followersFeeds list as Apollo Query.Data, and toString labels it Data.
 */
package live.social

import com.apollographql.apollo.api.Query


data class FollowersFeedsData(
    @JvmField val followersFeeds: ArrayList<FollowersFeed>,
) : Query.Data {
  override fun toString(): String = "Data(followersFeeds=$followersFeeds)"
}
