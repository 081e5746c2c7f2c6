/*
 * Holds one user from a quotes feed result, with the same fields that GetFeedQuotes selects for
 * each result. Only username is non-null. Every other field may be null, and so may the
 * verificationBadges list and each badge in it.
 */
package live.social

data class FeedQuotesUser(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val isVerified: Boolean?,
    @JvmField val isFollowed: Boolean?,
    @JvmField val isPrivate: Boolean?,
    @JvmField val bio: String?,
    @JvmField val verificationBadges: List<VerificationBadgeIcon?>?,
) {
    /**
     * Prints as Result(...) rather than FeedQuotesUser(...).
     */
    override fun toString() =
        "Result(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl, isVerified=$isVerified, isFollowed=$isFollowed, isPrivate=$isPrivate, bio=$bio, verificationBadges=$verificationBadges)"
}
