package live.social

data class VerificationBadge2(
    val id: String?,
    val name: String?,
    val badgeType: String?,
    val icon: String?,
    val color: String?,
    val description: String?,
    val awardedAt: String?,
) {
  /**
   * Label drops the 2 suffix; every field, including id, may be null.
   */
  override fun toString(): String =
      "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
