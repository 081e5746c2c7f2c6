package live.social

/**
 * Only username is non-null, so counts, follow flags, canMessage and the badge list may all be
 * null.
 */
data class UserDetails(
    val id: String?,
    val username: String,
    val fullName: String?,
    val bio: String?,
    val avatarUrl: String?,
    val coverUrl: String?,
    val dateOfBirth: String?,
    val gender: String?,
    val isPrivate: Boolean?,
    val isVerified: Boolean?,
    val followersCount: Int?,
    val followingCount: Int?,
    val postsCount: Int?,
    val isFollowed: Boolean?,
    val isFollowPending: Boolean?,
    val isFollowing: Boolean?,
    val hasPendingRequest: Boolean?,
    val canMessage: CanMessage4?,
    val verificationBadges: List<VerificationBadgeInfo4?>?,
) {
    /**
     * Prints as Result(...), the same prefix UserSummary2 uses.
     */
    override fun toString() =
        "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, verificationBadges=$verificationBadges)"
}
