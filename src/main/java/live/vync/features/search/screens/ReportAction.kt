package live.vync.features.search.screens

/** Report a feed item. */
data class ReportAction(val feedId: String) : SearchFeedOverlay {
    /**
     * Custom toString keeps the short Report label instead of the class name.
     */
    override fun toString(): String = "Report(feedId=$feedId)"
}
