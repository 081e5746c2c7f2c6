/*
 * Holds a short badge reference, id, type and icon, as used in UserSummary3's badge list.
 */
package live.social

data class VerificationBadgeRef(
  @JvmField public val id: String?,
  @JvmField public val badgeType: String?,
  @JvmField public val icon: String?,
) {
  /**
   * Shares its label with VerificationBadge6's output.
   */
  public override fun toString(): String = "VerificationBadge(id=$id, badgeType=$badgeType, icon=$icon)"
}
