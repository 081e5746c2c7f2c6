package live.social

data class VerificationBadgeIcon(
    val id: String?,
    val badgeType: String?,
    val icon: String?,
) {
    /**
     * Prints as VerificationBadge(...), the same prefix VerificationBadgeInfo uses.
     */
    override fun toString() = "VerificationBadge(id=$id, badgeType=$badgeType, icon=$icon)"
}
