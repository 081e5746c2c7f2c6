/*
 * Menu value for a feed, with a hash over all four fields and a Menu(...) text form, the same
 * prefix AnonymousFeedMenu prints.
 */
package live.vync.features.home.screens

data class FeedMenu(
    val feedId: String,
    val username: String,
    val isOwner: Boolean,
    val isHidden: Boolean,
) : FeedMarker {
    override fun hashCode(): Int {
        var result = feedId.hashCode()
        result = result * 31 + isOwner.hashCode()
        result = result * 31 + username.hashCode()
        return result * 31 + isHidden.hashCode()
    }

    override fun toString(): String =
        "Menu(feedId=$feedId, isOwner=$isOwner, username=$username, isHidden=$isHidden)"
}
