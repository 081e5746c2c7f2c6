/*
 * Holds one user profile entry in a following list. Only username is non-null; every other field,
 * id included, may be null, so callers must check before use. canMessage and verificationBadges
 * carry nested types, and the badge list itself can be null rather than empty.
 */
package live.social

// Data class for UserProfile type

data class UserFollowingResult (
  @JvmField val id: kotlin.String?,
  @JvmField val username: kotlin.String,
  @JvmField val fullName: kotlin.String?,
  @JvmField val bio: kotlin.String?,
  @JvmField val avatarUrl: kotlin.String?,
  @JvmField val coverUrl: kotlin.String?,
  @JvmField val dateOfBirth: kotlin.String?,
  @JvmField val gender: kotlin.String?,
  @JvmField val isPrivate: kotlin.Boolean?,
  @JvmField val isVerified: kotlin.Boolean?,
  @JvmField val followersCount: kotlin.Int?,
  @JvmField val followingCount: kotlin.Int?,
  @JvmField val postsCount: kotlin.Int?,
  @JvmField val isFollowed: kotlin.Boolean?,
  @JvmField val isFollowPending: kotlin.Boolean?,
  @JvmField val isFollowing: kotlin.Boolean?,
  @JvmField val hasPendingRequest: kotlin.Boolean?,
  @JvmField val canMessage: CanMessageStatus?,
  @JvmField val verificationBadges: kotlin.collections.List<VerificationBadgeDetail>?
) {
  /**
   * Replaces the data-class text with a Result( prefix instead of the class name, listing all
   * nineteen fields in declaration order.
   */
  override fun toString() : kotlin.String =
      "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, verificationBadges=$verificationBadges)"
}
