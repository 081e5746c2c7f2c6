package live.social

/**
 * Only username is non-null; the badge list and its entries may be null.
 */
data class UserSummary2(
    val id: String?,
    val username: String,
    val fullName: String?,
    val avatarUrl: String?,
    val isVerified: Boolean?,
    val isFollowed: Boolean?,
    val isPrivate: Boolean?,
    val bio: String?,
    val verificationBadges: List<VerificationBadgeIcon4?>?,
) {
    /**
     * Prints as Result(...) rather than UserSummary2(...).
     */
    override fun toString() =
        "Result(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl, isVerified=$isVerified, isFollowed=$isFollowed, isPrivate=$isPrivate, bio=$bio, verificationBadges=$verificationBadges)"
}
