/*
 * Compact user profile whose fields match the per-user selection of the GetFeedLikes query; only
 * username is non-null, and badges use UserSummaryBadge.
 */
package live.social

data class UserSummary (
  @JvmField val id: kotlin.String?,
  @JvmField val username: kotlin.String,
  @JvmField val fullName: kotlin.String?,
  @JvmField val avatarUrl: kotlin.String?,
  @JvmField val isVerified: kotlin.Boolean?,
  @JvmField val isFollowed: kotlin.Boolean?,
  @JvmField val isPrivate: kotlin.Boolean?,
  @JvmField val bio: kotlin.String?,
  @JvmField val verificationBadges: kotlin.collections.List<UserSummaryBadge>?
) {
  /**
   * Uses the same Result( prefix as UserFollowingResult, so log lines alone do not tell the two
   * apart.
   */
  override fun toString() : kotlin.String =
      "Result(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl, isVerified=$isVerified, isFollowed=$isFollowed, isPrivate=$isPrivate, bio=$bio, verificationBadges=$verificationBadges)"
}
