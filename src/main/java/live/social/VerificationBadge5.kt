package live.social

/**
 * Verification badge awarded to a user
 */
data class VerificationBadge5(
    val id: String?,
    val name: String?,
    val badgeType: String?,
    val icon: String?,
    val color: String?,
    val description: String?,
    val awardedAt: String?
) {
    /**
     * The printed name is VerificationBadge, not the class name, and every field appears even when
     * null.
     */
    override fun toString(): String =
        "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
