package live.social

/**
 * Holds the single non-null unfollowUser result. Read its success flag for the outcome.
 */
data class UnfollowUserData (
  val unfollowUser: UnfollowUser
) : b8.w_2 {
  override fun toString() : kotlin.String = "Data(unfollowUser=$unfollowUser)"
}
