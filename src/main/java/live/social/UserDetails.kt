/*
 * Holds a full user profile, such as one entry of the UserFollowingPage results. It carries
 * counts, follow state, a nested canMessage status, and a nullable list of badges whose entries
 * may also be null. Only username is non-null, so callers need their own default wherever a count
 * or flag is null rather than zero or false.
 */
package live.social

data class UserDetails(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val bio: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val coverUrl: String?,
    @JvmField val dateOfBirth: String?,
    @JvmField val gender: String?,
    @JvmField val isPrivate: Boolean?,
    @JvmField val isVerified: Boolean?,
    @JvmField val followersCount: Int?,
    @JvmField val followingCount: Int?,
    @JvmField val postsCount: Int?,
    @JvmField val isFollowed: Boolean?,
    @JvmField val isFollowPending: Boolean?,
    @JvmField val isFollowing: Boolean?,
    @JvmField val hasPendingRequest: Boolean?,
    @JvmField val canMessage: UserDetailsCanMessage?,
    @JvmField val verificationBadges: List<UserDetailsBadge?>?,
) {
    /**
     * Prints as Result(...), the same prefix FeedQuotesUser uses.
     */
    override fun toString() =
        "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, verificationBadges=$verificationBadges)"
}
