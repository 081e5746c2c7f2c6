package live.social

/**
 * Only username is non-null. These fields follow the order selected by GetUserProfile, with
 * canMessage and verificationBadges as nested objects.
 */
data class UserProfile2(
    val id: String?,
    val username: String,
    val fullName: String?,
    val bio: String?,
    val avatarUrl: String?,
    val location: String?,
    val website: String?,
    val coverUrl: String?,
    val isVerified: Boolean?,
    val role: String?,
    val createdAt: String?,
    val followersCount: Int?,
    val followingCount: Int?,
    val postsCount: Int?,
    val isFollowed: Boolean?,
    val isFollowPending: Boolean?,
    val isFollowing: Boolean?,
    val birthday: String?,
    val gender: String?,
    val notifyPosts: Boolean?,
    val canMessage: CanMessage3?,
    val verificationBadges: List<VerificationBadge3>?,
    val gifterLevel: Int?,
    val gifterBadgeTier: Int?,
    val hostLevel: Int?,
    val hostBadgeTier: Int?,
) {
    /**
     * The printed name is UserProfile, and it includes every field.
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
