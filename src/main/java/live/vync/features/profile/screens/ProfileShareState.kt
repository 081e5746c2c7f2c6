/*
 * Carries a user's id, username and display name for sharing, and prints them as
 * ProfileShare(...).
 */
package live.vync.features.profile.screens

internal data class ProfileShareState(
    val userId: String,
    val username: String,
    val displayName: String,
) : ProfileCoroutineScope {
    override fun toString(): String = "ProfileShare(userId=$userId, username=$username, displayName=$displayName)"
}
