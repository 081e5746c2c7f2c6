/*
 * A SearchFeedOverlay holding one feedId, printed as About(feedId=...).
 */
package live.vync.features.search.screens

data class AboutFeedAction(val feedId: String) : SearchFeedOverlay {
    override fun toString(): String = "About(feedId=$feedId)"
}
