/*
 * Wraps a feed id as a PagerItemRef, printed as About(feedId=…).
 */
package live.vync.features.home.screens

data class AboutFeedInfo(val feedId: String) : PagerItemRef {
    override fun toString(): String = "About(feedId=$feedId)"
}
