/*
 * Holds one badge with its icon string; all three fields may be null.
 */
package live.social

data class VerificationBadgeIcon(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?,
) {
    override fun toString() = "VerificationBadge(id=$id, badgeType=$badgeType, icon=$icon)"
}
