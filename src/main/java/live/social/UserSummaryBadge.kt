/*
 * Badge holding the three fields GetFeedLikes selects: id, badgeType and icon, all nullable.
 */
package live.social

data class UserSummaryBadge (
  @JvmField val id: kotlin.String?,
  @JvmField val badgeType: kotlin.String?,
  @JvmField val icon: kotlin.String?
) {
  /**
   * Prints with a VerificationBadge( prefix rather than its own class name.
   */
  override fun toString() : kotlin.String =
      "VerificationBadge(id=$id, badgeType=$badgeType, icon=$icon)"
}
