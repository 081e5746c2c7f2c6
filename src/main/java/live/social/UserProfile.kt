/*
 * Holds a user's profile as a flat record in which only username is non-null. Every URL, date,
 * count and flag may be null when the source leaves it out. canMessage holds a CanMessage value,
 * and verificationBadges is an untyped, nullable list.
 */
package live.social

data class UserProfile(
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
    @JvmField val canMessage: CanMessage?,
    @JvmField val verificationBadges: List<*>?,
) {
  /**
   * Overrides the data class default so that the label reads Result rather than UserProfile, with
   * the fields printed in constructor order.
   */
  override fun toString(): String =
      "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, verificationBadges=$verificationBadges)"
}
