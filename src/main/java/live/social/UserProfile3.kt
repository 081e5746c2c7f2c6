package live.social

// Data class for UserProfile type

data class UserProfile3 (
  val id: kotlin.String?,
  val username: kotlin.String,
  val fullName: kotlin.String?,
  val bio: kotlin.String?,
  val avatarUrl: kotlin.String?,
  val coverUrl: kotlin.String?,
  val dateOfBirth: kotlin.String?,
  val gender: kotlin.String?,
  val isPrivate: kotlin.Boolean?,
  val isVerified: kotlin.Boolean?,
  val followersCount: kotlin.Int?,
  val followingCount: kotlin.Int?,
  val postsCount: kotlin.Int?,
  val isFollowed: kotlin.Boolean?,
  val isFollowPending: kotlin.Boolean?,
  val isFollowing: kotlin.Boolean?,
  val hasPendingRequest: kotlin.Boolean?,
  val canMessage: CanMessageStatus?,
  val verificationBadges: kotlin.collections.List<VerificationBadge4>?
) {
  /**
   * Output begins with "Result(" rather than the class name. It prints every property, including
   * bio and dateOfBirth, so logging a profile also logs those values.
   */
  override fun toString() : kotlin.String =
      "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, verificationBadges=$verificationBadges)"
}
