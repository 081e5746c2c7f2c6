/*
 * Holds one page of follower summaries with a cursor for the next page.
 */
package live.social

/**
 * Both nextCursor and hasMore can be null.
 */
internal data class UserFollowers2(
  public val results: ArrayList<UserSummary3>,
  public val nextCursor: String?,
  public val hasMore: Boolean?,
) {
  /**
   * Label drops the 2 from the class name.
   */
  public override fun toString(): String = "UserFollowers(results=$results, nextCursor=$nextCursor, " +
      "hasMore=$hasMore)"
}
