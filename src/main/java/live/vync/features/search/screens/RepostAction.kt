/*
 * Overlay request to repost one feed item, identified only by its id.
 */
package live.vync.features.search.screens

data class RepostAction(val feedId: String) : SearchFeedOverlay {
    override fun toString(): String = "Repost(feedId=$feedId)"
}
