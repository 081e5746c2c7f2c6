package live.vync.features.home.screens

/**
 * Overlay value with a feed id, printed as Repost(feedId=...), the same as RepostAction.
 */
data class RepostFeedRequest(val feedId: String) : HomeScreenOverlay {
    override fun toString(): String = "Repost(feedId=$feedId)"
}
