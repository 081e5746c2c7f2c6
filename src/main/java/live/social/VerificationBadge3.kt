package live.social

data class VerificationBadge3(
    val id: String?,
    val badgeType: String?,
    val name: String?,
    val awardedAt: String?,
) {
    /**
     * The printed name is VerificationBadge, not the class name.
     */
    override fun toString(): String =
        "VerificationBadge(id=$id, badgeType=$badgeType, name=$name, awardedAt=$awardedAt)"
}
