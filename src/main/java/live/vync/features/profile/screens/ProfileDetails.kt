package live.vync.features.profile.screens

/** A profile (userId, username, displayName) as a target of a profile screen action. */
data class ProfileDetails(val userId: String, val username: String, val displayName: String) : ProfileScreenMarker {
    /**
     * The label Profile replaces the class name, and all three fields print in declaration order.
     */
    override fun toString() = "Profile(userId=$userId, username=$username, displayName=$displayName)"
}
