package live.vync.features.home.screens

/**
 * Equality compares both the feed id and the content.
 */
data class Share(val feedId: String, val content: String) : FeedMarker
