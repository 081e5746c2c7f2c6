/*
 * Holds one page of UserDetails results plus the nextCursor and hasMore paging values.
 */
package live.social

data class UserFollowingPage(
    @JvmField val results: ArrayList<UserDetails?>,
    @JvmField val nextCursor: String?,
    @JvmField val hasMore: Boolean?,
) {
    override fun toString() = "UserFollowing(results=$results, nextCursor=$nextCursor, hasMore=$hasMore)"
}
