package live.social

/**
 * Only username is non-null. Every other field may be null, so callers must handle each one being
 * absent.
 */
data class UserSummary (
  val id: kotlin.String?,
  val username: kotlin.String,
  val fullName: kotlin.String?,
  val avatarUrl: kotlin.String?,
  val isVerified: kotlin.Boolean?,
  val isFollowed: kotlin.Boolean?,
  val isPrivate: kotlin.Boolean?,
  val bio: kotlin.String?,
  val verificationBadges: kotlin.collections.List<VerificationBadge4>?
) {
  override fun toString() : kotlin.String =
      "Result(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl, isVerified=$isVerified, isFollowed=$isFollowed, isPrivate=$isPrivate, bio=$bio, verificationBadges=$verificationBadges)"
}
