/*
 * Carries a feed id as a ChatShareHandler, printed as About(feedId=…).
 */
package live.vync.features.home.screens

data class AboutFeedData(val feedId: String) : ChatShareHandler {
    override fun toString(): String = "About(feedId=$feedId)"
}
