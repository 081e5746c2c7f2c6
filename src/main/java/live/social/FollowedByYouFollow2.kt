package live.social

data class FollowedByYouFollow2(
    val count: Int,
    val users: ArrayList<*>,
) {
  /**
   * Label drops the 2 suffix, so output reads FollowedByYouFollow(count=..., users=...).
   */
  override fun toString(): String = "FollowedByYouFollow(count=$count, users=$users)"
}
