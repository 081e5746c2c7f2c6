package live.social

import app.context.elements.w_2

data class FollowersFeedsData(
    val followersFeeds: ArrayList<*>,
) : w_2 {
  /**
   * Labelled Data, not FollowersFeedsData; the list element type is unchecked.
   */
  override fun toString(): String = "Data(followersFeeds=$followersFeeds)"
}
