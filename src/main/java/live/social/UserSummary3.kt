/*
 * Holds the short form of a user shown in lists, with badge references instead of full badges.
 */
package live.social

data class UserSummary3(
  @JvmField public val id: String?,
  @JvmField public val username: String,
  @JvmField public val fullName: String?,
  @JvmField public val avatarUrl: String?,
  @JvmField public val isVerified: Boolean?,
  @JvmField public val isFollowed: Boolean?,
  @JvmField public val isPrivate: Boolean?,
  @JvmField public val bio: String?,
  @JvmField public val verificationBadges: List<VerificationBadgeRef?>?,
) {
  /**
   * Prints under the label Result.
   */
  public override fun toString(): String = "Result(id=$id, username=$username, fullName=$fullName, " +
      "avatarUrl=$avatarUrl, isVerified=$isVerified, isFollowed=$isFollowed, isPrivate=$isPrivate, " +
      "bio=$bio, verificationBadges=$verificationBadges)"
}
