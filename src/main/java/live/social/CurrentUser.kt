package live.social

/**
 * Only username is non-null. Every other field, including id, may be absent.
 */
data class CurrentUser(
  val id: String?,
  val username: String,
  val fullName: String?,
  val email: String?,
  val phoneNumber: String?,
  val isPhoneVerified: Boolean?,
  val hasUsablePassword: Boolean?,
  val bio: String?,
  val avatarUrl: String?,
  val dateOfBirth: String?,
  val birthday: String?,
  val gender: String?,
  val isPrivate: Boolean?,
  val location: String?,
  val website: String?,
  val coverUrl: String?,
  val isVerified: Boolean?,
  val role: String?,
  val createdAt: String?,
  val followersCount: Int?,
  val followingCount: Int?,
  val postsCount: Int?,
  val verificationBadges: List<*>?,
  val gifterLevel: Int?,
  val gifterBadgeTier: Int?,
  val hostLevel: Int?,
  val hostBadgeTier: Int?
) {
  /**
   * toString is labelled Me and prints email, phone number and birth dates in full, so logging it
   * exposes them.
   */
  override fun toString(): String =
      "Me(id=$id, username=$username, fullName=$fullName, email=$email, phoneNumber=$phoneNumber, isPhoneVerified=$isPhoneVerified, hasUsablePassword=$hasUsablePassword, bio=$bio, avatarUrl=$avatarUrl, dateOfBirth=$dateOfBirth, birthday=$birthday, gender=$gender, isPrivate=$isPrivate, location=$location, website=$website, coverUrl=$coverUrl, isVerified=$isVerified, role=$role, createdAt=$createdAt, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, verificationBadges=$verificationBadges, gifterLevel=$gifterLevel, gifterBadgeTier=$gifterBadgeTier, hostLevel=$hostLevel, hostBadgeTier=$hostBadgeTier)"

}
