/*
 * One page of UserProfile results, with an optional next cursor and hasMore flag.
 */
package live.social

data class UserFollowers(
    @JvmField val results: List<UserProfile>,
    @JvmField val nextCursor: String?,
    @JvmField val hasMore: Boolean?,
)
