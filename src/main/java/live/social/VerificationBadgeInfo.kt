/*
 * Holds one badge by name and award time; toString uses the same VerificationBadge prefix as
 * VerificationBadgeIcon.
 */
package live.social

data class VerificationBadgeInfo(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val name: String?,
    @JvmField val awardedAt: String?,
) {
    override fun toString() =
        "VerificationBadge(id=$id, badgeType=$badgeType, name=$name, awardedAt=$awardedAt)"
}
