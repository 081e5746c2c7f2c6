/*
 * Wraps search results as a WatchMarker; init throws IllegalArgumentException when the list is
 * empty.
 */
package live.vync.features.cylara.watch

data class Matches(
    /**
     * The search results; never empty.
     */
    val videos: ArrayList<YouTubeVideo>,
) : WatchMarker {
    init {
        require(videos.isNotEmpty()) { "Matches is never empty - an empty result set is NoMatches" }
    }
}
