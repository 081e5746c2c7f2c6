package live.social

/**
 * results is never null, but nextCursor and hasMore may be absent.
 */
data class FeedLikes(
    val results: ArrayList<CommonTimes>,
    val nextCursor: String?,
    val hasMore: Boolean?,
)
