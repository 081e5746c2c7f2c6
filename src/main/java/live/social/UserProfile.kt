package live.social

/**
 * Every field except username is nullable, so callers must handle absent counts and flags.
 */
data class UserProfile(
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
    val canMessage: CanMessage2?,
    val verificationBadges: List<*>?,
) {
  /**
   * Output is labelled Result rather than UserProfile, so log searches by class name will not
   * match.
   */
  override fun toString(): String =
      "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, verificationBadges=$verificationBadges)"
}
