package live.social

import app.context.elements.w_2

/**
 * userFeeds is never null, though it may be empty. toString prints "Data".
 */
public data class UserFeedsData(
  public val userFeeds: ArrayList<FeedError>,
) : w_2 {
  public override fun toString(): String = "Data(userFeeds=$userFeeds)"
}
