/*
 * Root data for the liked-feeds query, wrapping the list of MeLikedFeed entries under
 * meLikedFeeds.
 */
package live.social

import com.apollographql.apollo.api.Query

data class MeLikedFeedsData (
  @JvmField val meLikedFeeds: kotlin.collections.ArrayList<MeLikedFeed>
) : Query.Data {
  /**
   * Labels the text Data rather than the class name.
   */
  override fun toString() : kotlin.String = "Data(meLikedFeeds=$meLikedFeeds)"
}
