/*
 * Holds one user's profile as a data class of public JVM fields, so equality, hashCode and copy
 * cover every property; only username is non-null.
 */
package live.social

data class CurrentUser(
  @JvmField val id: String?,
  @JvmField val username: String,
  @JvmField val fullName: String?,
  @JvmField val email: String?,
  @JvmField val phoneNumber: String?,
  @JvmField val isPhoneVerified: Boolean?,
  @JvmField val hasUsablePassword: Boolean?,
  @JvmField val bio: String?,
  @JvmField val avatarUrl: String?,
  @JvmField val dateOfBirth: String?,
  @JvmField val birthday: String?,
  @JvmField val gender: String?,
  @JvmField val isPrivate: Boolean?,
  @JvmField val location: String?,
  @JvmField val website: String?,
  @JvmField val coverUrl: String?,
  @JvmField val isVerified: Boolean?,
  @JvmField val role: String?,
  @JvmField val createdAt: String?,
  @JvmField val followersCount: Int?,
  @JvmField val followingCount: Int?,
  @JvmField val postsCount: Int?,
  @JvmField val verificationBadges: List<*>?,
  @JvmField val gifterLevel: Int?,
  @JvmField val gifterBadgeTier: Int?,
  @JvmField val hostLevel: Int?,
  @JvmField val hostBadgeTier: Int?
) {
  /**
   * Prints the label Me instead of the class name and lists every constructor property in
   * declaration order, contact fields such as email and phoneNumber included, so a logged instance
   * shows all of them.
   */
  override fun toString(): String =
      "Me(id=$id, username=$username, fullName=$fullName, email=$email, phoneNumber=$phoneNumber, isPhoneVerified=$isPhoneVerified, hasUsablePassword=$hasUsablePassword, bio=$bio, avatarUrl=$avatarUrl, dateOfBirth=$dateOfBirth, birthday=$birthday, gender=$gender, isPrivate=$isPrivate, location=$location, website=$website, coverUrl=$coverUrl, isVerified=$isVerified, role=$role, createdAt=$createdAt, followersCount=$followersCount, followingCount=$followingCount, postsCount=$postsCount, verificationBadges=$verificationBadges, gifterLevel=$gifterLevel, gifterBadgeTier=$gifterBadgeTier, hostLevel=$hostLevel, hostBadgeTier=$hostBadgeTier)"

}
