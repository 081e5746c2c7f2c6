package live.vync.features.home.screens

/**
 * Overlay value carrying a feed id, printed as Report(feedId=...).
 */
data class ReportFeedAction(val feedId: String) : HomeScreenOverlay {
    override fun toString(): String = "Report(feedId=$feedId)"
}
