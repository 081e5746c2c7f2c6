package live.social

import com.apollographql.apollo.api.Query


data class UserFollowingData2(
  @JvmField val userFollowing: UserFollowingPage
) : Query.Data {
  /**
   * toString prints the label Data rather than UserFollowingData2.
   */
  override fun toString(): String =
      "Data(userFollowing=$userFollowing)"

}
