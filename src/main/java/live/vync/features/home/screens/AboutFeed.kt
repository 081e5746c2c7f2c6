/*
 * Feed marker that holds one feed id and prints as About(feedId=...).
 */
package live.vync.features.home.screens

data class AboutFeed(
        val feedId: String,
) : FeedMarker {
    override fun toString(): String = "About(feedId=$feedId)"
}
