/*
 * Holds one user profile as read from the GetUserProfile reply, with its properties in the same
 * order as that query's selection. Only username is non-null, so readers must null-check the
 * counts, flags, levels and the nested canMessage and verificationBadges values.
 */
package live.social

/**
 * A null verificationBadges list differs from an empty one, and data-class equality compares all
 * 26 properties, including the nested badges.
 */
data class UserProfileResult(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val bio: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val location: String?,
    @JvmField val website: String?,
    @JvmField val coverUrl: String?,
    @JvmField val isVerified: Boolean?,
    @JvmField val role: String?,
    @JvmField val createdAt: String?,
    @JvmField val followersCount: Int?,
    @JvmField val followingCount: Int?,
    @JvmField val postsCount: Int?,
    @JvmField val isFollowed: Boolean?,
    @JvmField val isFollowPending: Boolean?,
    @JvmField val isFollowing: Boolean?,
    @JvmField val birthday: String?,
    @JvmField val gender: String?,
    @JvmField val notifyPosts: Boolean?,
    @JvmField val canMessage: UserProfileCanMessage?,
    @JvmField val verificationBadges: List<UserProfileBadge>?,
    @JvmField val gifterLevel: Int?,
    @JvmField val gifterBadgeTier: Int?,
    @JvmField val hostLevel: Int?,
    @JvmField val hostBadgeTier: Int?,
) {
    /**
     * Prints every property in declaration order under the UserProfile label rather than the class
     * name.
     */
    override fun toString(): String =
        "UserProfile(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl" +
            ", location=$location, website=$website, coverUrl=$coverUrl, isVerified=$isVerified" +
            ", role=$role, createdAt=$createdAt, followersCount=$followersCount" +
            ", followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed" +
            ", isFollowPending=$isFollowPending, isFollowing=$isFollowing, birthday=$birthday" +
            ", gender=$gender, notifyPosts=$notifyPosts, canMessage=$canMessage" +
            ", verificationBadges=$verificationBadges, gifterLevel=$gifterLevel" +
            ", gifterBadgeTier=$gifterBadgeTier, hostLevel=$hostLevel, hostBadgeTier=$hostBadgeTier)"
}
