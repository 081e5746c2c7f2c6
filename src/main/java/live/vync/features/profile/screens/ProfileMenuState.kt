package live.vync.features.profile.screens

/**
 * Holds the feed id, owner flag and username for a menu, and prints them as Menu(...).
 */
internal data class ProfileMenuState(
    val feedId: String,
    val isOwner: Boolean,
    val username: String,
) : ProfileCoroutineScope {
    override fun toString(): String = "Menu(feedId=$feedId, isOwner=$isOwner, username=$username)"
}
