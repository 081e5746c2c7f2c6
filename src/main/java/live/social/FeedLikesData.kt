package live.social

data class FeedLikesData(
    val feedLikes: FeedLikes,
) : b8.w_2 {
    /**
     * Prints as Data, like the other operation result classes.
     */
    override fun toString(): String = "Data(feedLikes=$feedLikes)"
}
