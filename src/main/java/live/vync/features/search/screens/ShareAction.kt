/*
 * Overlay request to share a feed item's text content, keyed by its feed id.
 */
package live.vync.features.search.screens

/** Share feed item content. */
data class ShareAction(val feedId: String, val content: String) : SearchFeedOverlay {
    override fun toString(): String = "Share(feedId=$feedId, content=$content)"
}
