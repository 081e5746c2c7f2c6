/*
 * Holds a page of UserSummary results, plus a nullable cursor and hasMore flag.
 */
package live.social

data class FeedLikes(
    @JvmField val results: ArrayList<UserSummary>,
    @JvmField val nextCursor: String?,
    @JvmField val hasMore: Boolean?,
)
