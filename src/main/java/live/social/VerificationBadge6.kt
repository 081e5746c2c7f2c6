/*
 * Holds one full badge with name, type, icon, color, description and award time, all nullable
 * strings.
 */
package live.social

/**
 * awardedAt is kept as a raw string, not parsed into a date.
 */
internal data class VerificationBadge6(
  public val id: String?,
  public val name: String?,
  public val badgeType: String?,
  public val icon: String?,
  public val color: String?,
  public val description: String?,
  public val awardedAt: String?,
) {
  /**
   * Label omits the 6.
   */
  public override fun toString(): String = "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, " +
      "icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
