/*
 * Immutable overlay value holding a feed id, a username, and ownership, anonymity and reveal
 * flags, with a hash over all five fields and a Menu(...) text form.
 */
package live.vync.features.home.screens

data class AnonymousFeedMenu(
    val feedId: String,
    val username: String,
    val isOwner: Boolean,
    val isUserAnonymous: Boolean,
    val isRevealed: Boolean,
) : HomeScreenOverlay {
    /**
     * The fields are folded with factor 31 in the order feedId, isOwner, username,
     * isUserAnonymous, isRevealed.
     */
    override fun hashCode(): Int {
        var result = feedId.hashCode()
        result = result * 31 + isOwner.hashCode()
        result = result * 31 + username.hashCode()
        result = result * 31 + isUserAnonymous.hashCode()
        return result * 31 + isRevealed.hashCode()
    }

    override fun toString(): String =
        "Menu(feedId=$feedId, isOwner=$isOwner, username=$username, isUserAnonymous=$isUserAnonymous, isRevealed=$isRevealed)"
}
