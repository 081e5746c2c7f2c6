/*
 * Holds the user returned by the UpdateProfile mutation, with fields in the order that mutation's
 * document selects them. Username is the only non-null field. Dates such as dateOfBirth and
 * birthday stay as plain strings, and the level and tier fields are nullable Ints.
 */
package live.social

data class UpdatedProfileUser(
    @JvmField val id: String?,
    @JvmField val username: String,
    @JvmField val fullName: String?,
    @JvmField val bio: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val dateOfBirth: String?,
    @JvmField val birthday: String?,
    @JvmField val gender: String?,
    @JvmField val location: String?,
    @JvmField val website: String?,
    @JvmField val gifterLevel: Int?,
    @JvmField val gifterBadgeTier: Int?,
    @JvmField val hostLevel: Int?,
    @JvmField val hostBadgeTier: Int?,
) {
    /**
     * Prints as User(...), not UpdatedProfileUser(...).
     */
    override fun toString() =
        "User(id=$id, username=$username, fullName=$fullName, bio=$bio, avatarUrl=$avatarUrl, dateOfBirth=$dateOfBirth, birthday=$birthday, gender=$gender, location=$location, website=$website, gifterLevel=$gifterLevel, gifterBadgeTier=$gifterBadgeTier, hostLevel=$hostLevel, hostBadgeTier=$hostBadgeTier)"
}
