/*
 * One page of UserFollowingResult entries plus a nullable nextCursor and hasMore flag.
 */
package live.social

data class UserFollowing (
  @JvmField val results: kotlin.collections.List<UserFollowingResult>,
  @JvmField val nextCursor: kotlin.String?,
  @JvmField val hasMore: kotlin.Boolean?
)
