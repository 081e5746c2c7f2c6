/*
 * Holds a feed's id, content and username as a ProfileCoroutineScope value, printed as
 * FeedShare(...).
 */
package live.vync.features.profile.screens

data class FeedShareAction(
    val feedId: String,
    val content: String,
    val username: String,
) : ProfileCoroutineScope {
    override fun toString() = "FeedShare(feedId=$feedId, content=$content, username=$username)"
}
