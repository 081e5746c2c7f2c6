package live.social

/**
 * Data for FeedReposts query
 */
data class DataFeedReposts(
    val feedReposts: FeedReposts
) : b8.w_2 {
    /**
     * Prints as Data rather than the class name.
     */
    override fun toString(): String = "Data(feedReposts=$feedReposts)"
}
