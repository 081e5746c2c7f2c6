/*
 * Badge record whose seven fields are all nullable strings. toString prints them under the label
 * VerificationBadge, without the trailing 2.
 */
package live.social

data class VerificationBadge2(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?,
    @JvmField val color: String?,
    @JvmField val description: String?,
    @JvmField val awardedAt: String?,
) {
  override fun toString(): String =
      "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
