package live.vync.features.home.screens

/**
 * Selectable item with a feed id, printed as Repost(feedId=...), the same text RepostFeedRequest
 * prints.
 */
data class RepostAction(val feedId: String) : SelectableItem {
    override fun toString(): String = "Repost(feedId=$feedId)"
}
