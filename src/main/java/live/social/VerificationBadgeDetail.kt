package live.social

// Data class for VerificationBadge type

data class VerificationBadgeDetail (
  val id: kotlin.String?,
  val name: kotlin.String?,
  val badgeType: kotlin.String?,
  val icon: kotlin.String?,
  val color: kotlin.String?,
  val description: kotlin.String?,
  val awardedAt: kotlin.String?
) {
  /**
   * Shares the "VerificationBadge(" prefix with VerificationBadge4, so log lines alone cannot tell
   * the two apart.
   */
  override fun toString() : kotlin.String =
      "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
