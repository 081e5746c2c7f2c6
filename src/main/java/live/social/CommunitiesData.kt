/*
 * Holds the trending and recommended community lists of a query result, with value equality over
 * both lists.
 */
package live.social

import com.apollographql.apollo.api.Query

class CommunitiesData(
  val trendingCommunities: ArrayList<RecommendedCommunity>,
  val recommendedCommunities: ArrayList<RecommendedCommunity>,
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CommunitiesData) return false

    // List equality goes element by element in order, so the same communities in a different order
    // make two objects unequal.
    if (trendingCommunities != other.trendingCommunities) return false
    if (recommendedCommunities != other.recommendedCommunities) return false

    return true
  }

  override fun hashCode(): Int {
    var result = trendingCommunities.hashCode()
    result = 31 * result + recommendedCommunities.hashCode()
    return result
  }

  override fun toString(): String =
      "Data(trendingCommunities=$trendingCommunities, recommendedCommunities=$recommendedCommunities)"
}
