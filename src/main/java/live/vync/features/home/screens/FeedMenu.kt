/*
 * Share-handler state for a feed menu: the feed id, the username, and flags for ownership,
 * anonymity and reveal status.
 */
package live.vync.features.home.screens

data class FeedMenu(
        val feedId: String,
        val isOwner: Boolean,
        val username: String,
        val isUserAnonymous: Boolean,
        val isRevealed: Boolean,
) : ChatShareHandler {
    override fun toString(): String =
        "Menu(feedId=$feedId, isOwner=$isOwner, username=$username, isUserAnonymous=$isUserAnonymous, isRevealed=$isRevealed)"
}
