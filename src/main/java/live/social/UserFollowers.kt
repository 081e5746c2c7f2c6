package live.social

/**
 * nextCursor and hasMore are nullable; paging code must handle their absence.
 */
data class UserFollowers(
    val results: ArrayList<*>,
    val nextCursor: String?,
    val hasMore: Boolean?,
)
