/*
 * Keys a feed organism by feed id, printing as Feed(feedId=...).
 */
package live.vync.features.home.components.organisms

data class FeedKey(val feedId: String) : FeedOrganismMarker {
    override fun toString(): String = "Feed(feedId=$feedId)"
}
