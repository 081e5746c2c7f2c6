package live.social

/**
 * Only username is non-null; the fields and their order match the user selection in
 * UpdateProfileMutation.
 */
data class UserProfile4(
    val id: String?,
    val username: String,
    val fullName: String?,
    val bio: String?,
    val avatarUrl: String?,
    val dateOfBirth: String?,
    val birthday: String?,
    val gender: String?,
    val location: String?,
    val website: String?,
    val gifterLevel: Int?,
    val gifterBadgeTier: Int?,
    val hostLevel: Int?,
    val hostBadgeTier: Int?,
) {
    /**
     * Prints as User(...), not UserProfile4(...).
     */
    override fun toString() =
        "User(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, dateOfBirth=$dateOfBirth, birthday=$birthday, gender=$gender, location=$location, website=$website, gifterLevel=$gifterLevel, gifterBadgeTier=$gifterBadgeTier, hostLevel=$hostLevel, hostBadgeTier=$hostBadgeTier)"
}
