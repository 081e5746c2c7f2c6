/*
 * Holds one verification badge from the GetUserProfile reply; every field is nullable, printed
 * under the VerificationBadge label.
 */
package live.social

data class UserProfileBadge(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val name: String?,
    @JvmField val awardedAt: String?,
) {
    override fun toString(): String =
        "VerificationBadge(id=$id, badgeType=$badgeType, name=$name, awardedAt=$awardedAt)"
}
