/*
 * One verification badge as selected by UserFollowingSearchQuery; every field may be null.
 */
package live.social

/**
 * Verification badge awarded to a user
 */
data class UserDetailsBadge(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?,
    @JvmField val color: String?,
    @JvmField val description: String?,
    @JvmField val awardedAt: String?
) {
    /**
     * Prints under the name VerificationBadge rather than the class name, and null fields appear
     * as null.
     */
    override fun toString(): String =
        "VerificationBadge(id=$id, name=$name, badgeType=$badgeType, icon=$icon, color=$color, description=$description, awardedAt=$awardedAt)"
}
