package live.social

/**
 * Only username is guaranteed. Every other field, including each badge entry, may be null.
 */
internal data class UserSummary3(
  public val id: String?,
  public val username: String,
  public val fullName: String?,
  public val avatarUrl: String?,
  public val isVerified: Boolean?,
  public val isFollowed: Boolean?,
  public val isPrivate: Boolean?,
  public val bio: String?,
  public val verificationBadges: List<VerificationBadge5?>?,
) {
  /**
   * This is printed as "Result", the same label UserProfile5 uses.
   */
  public override fun toString(): String = "Result(id=$id, username=$username, fullName=$fullName, " +
      "avatarUrl=$avatarUrl, isVerified=$isVerified, isFollowed=$isFollowed, isPrivate=$isPrivate, " +
      "bio=$bio, verificationBadges=$verificationBadges)"
}
