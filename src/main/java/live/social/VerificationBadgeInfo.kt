package live.social

data class VerificationBadgeInfo(
    val id: String?,
    val badgeType: String?,
    val name: String?,
    val awardedAt: String?,
) {
    /**
     * Prints as VerificationBadge(...); awardedAt stays an unparsed string.
     */
    override fun toString() =
        "VerificationBadge(id=$id, badgeType=$badgeType, name=$name, awardedAt=$awardedAt)"
}
