package live.social

data class VerificationBadge4 (
  val id: kotlin.String?,
  val badgeType: kotlin.String?,
  val icon: kotlin.String?
) {
  /**
   * Prints with the "VerificationBadge(" prefix, the same one VerificationBadgeDetail uses.
   */
  override fun toString() : kotlin.String =
      "VerificationBadge(id=$id, badgeType=$badgeType, icon=$icon)"
}
