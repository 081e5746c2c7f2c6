/*
 * Holds an author's profile data; username is the only property that cannot be null, while id may
 * be absent.
 */
package app.feed

data class User3(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val isVerified: Boolean?,
    @JvmField val verificationBadges: List<VerificationBadge1>?,
    @JvmField val isFollowed: Boolean?
) {
    /**
     * Prints under the label User1.
     */
    override fun toString(): String =
        "User1(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl, " +
            "isVerified=$isVerified, verificationBadges=$verificationBadges, isFollowed=$isFollowed)"
}
