/*
 * Wraps the user feed list returned as an Apollo query's data.
 */
package live.social

import com.apollographql.apollo.api.Query


public data class UserFeedsData(
  public val userFeeds: ArrayList<UserFeed>,
) : Query.Data {
  /**
   * Prints under the label Data.
   */
  public override fun toString(): String = "Data(userFeeds=$userFeeds)"
}
