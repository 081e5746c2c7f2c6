package live.social

/**
 * results is never null, while nextCursor and hasMore may both be null.
 */
data class UserFollowing (
  val results: kotlin.collections.ArrayList<UserSummary>,
  val nextCursor: kotlin.String?,
  val hasMore: kotlin.Boolean?
)
