/*
 * Holds a user's profile: identity and bio text, birth date and gender, counts, follow
 * relationship flags, messaging status and badges.
 */
package live.social

/**
 * Only username is non-null; counts are nullable Int, so a missing value stays distinct from zero.
 * The four follow flags are separate Booleans, none derived from another. The badge list can be
 * null and its entries can also be null, so readers must check both.
 */
public data class UserProfile5(
  public val id: String?,
  public val username: String,
  public val fullName: String?,
  public val bio: String?,
  public val avatarUrl: String?,
  public val coverUrl: String?,
  public val dateOfBirth: String?,
  public val gender: String?,
  public val isPrivate: Boolean?,
  public val isVerified: Boolean?,
  public val followersCount: Int?,
  public val followingCount: Int?,
  public val postsCount: Int?,
  public val isFollowed: Boolean?,
  public val isFollowPending: Boolean?,
  public val isFollowing: Boolean?,
  public val hasPendingRequest: Boolean?,
  public val canMessage: CanMessageStatus2?,
  public val verificationBadges: List<VerificationBadge2?>?,
) {
  /**
   * Prints every field under the label Result.
   */
  public override fun toString(): String =
      "Result(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, " +
      "coverUrl=$coverUrl, dateOfBirth=$dateOfBirth, gender=$gender, isPrivate=$isPrivate, " +
      "isVerified=$isVerified, followersCount=$followersCount, followingCount=$followingCount, " +
      "postsCount=$postsCount, isFollowed=$isFollowed, isFollowPending=$isFollowPending, " +
      "isFollowing=$isFollowing, hasPendingRequest=$hasPendingRequest, canMessage=$canMessage, " +
      "verificationBadges=$verificationBadges)"
}
