package app.feed

/**
 * username is the only non-null field, and id may be absent.
 */
data class User3(
    val id: String?,
    val username: String,
    val fullName: String?,
    val avatarUrl: String?,
    val isVerified: Boolean?,
    val verificationBadges: List<Any?>?,
    val isFollowed: Boolean?
) {
    /**
     * This prints the label User1.
     */
    override fun toString(): String =
        "User1(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl, " +
            "isVerified=$isVerified, verificationBadges=$verificationBadges, isFollowed=$isFollowed)"
}
