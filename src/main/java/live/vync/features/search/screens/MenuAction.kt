/*
 * Overlay request holding a feed card's id, username, owner flag and hidden flag.
 */
package live.vync.features.search.screens

/** Context menu on a feed card. */
data class MenuAction(val feedId: String, val isOwner: Boolean, val username: String, val isHidden: Boolean) : SearchFeedOverlay {
    /**
     * Prints with the label Menu rather than the class name.
     */
    override fun toString(): String =
        "Menu(feedId=$feedId, isOwner=$isOwner, username=$username, isHidden=$isHidden)"
}
