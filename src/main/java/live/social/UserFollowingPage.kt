package live.social

/**
 * Results may hold null entries; nextCursor and hasMore are nullable too.
 */
data class UserFollowingPage(
    val results: ArrayList<UserSummary4?>,
    val nextCursor: String?,
    val hasMore: Boolean?,
) {
    override fun toString() = "UserFollowing(results=$results, nextCursor=$nextCursor, hasMore=$hasMore)"
}
