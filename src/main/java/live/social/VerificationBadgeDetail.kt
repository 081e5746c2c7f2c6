package live.social

// Data class for VerificationBadge type

data class VerificationBadgeDetail (
  @JvmField val id: kotlin.String?,
  @JvmField val name: kotlin.String?,
  @JvmField val badgeType: kotlin.String?,
  @JvmField val icon: kotlin.String?,
  @JvmField val color: kotlin.String?,
  @JvmField val description: kotlin.String?,
  @JvmField val awardedAt: kotlin.String?
) {
  /**
   * Shares the "VerificationBadge(" prefix with UserSummaryBadge, so log lines alone cannot tell
   * the two apart.
   */
  override fun toString() : kotlin.String =
      "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
