package live.social

import app.context.elements.w_2

data class UserFollowingData2(
  val userFollowing: UserFollowingPage
) : w_2 {
  /**
   * toString prints the label Data rather than UserFollowingData2.
   */
  override fun toString(): String =
      "Data(userFollowing=$userFollowing)"

}
