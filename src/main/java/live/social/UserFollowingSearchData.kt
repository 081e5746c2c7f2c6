package live.social

import com.apollographql.apollo.api.Query


data class UserFollowingSearchData(
  @JvmField val userFollowing: UserFollowingPage
) : Query.Data {
  /**
   * toString prints the label Data rather than UserFollowingSearchData.
   */
  override fun toString(): String =
      "Data(userFollowing=$userFollowing)"

}
