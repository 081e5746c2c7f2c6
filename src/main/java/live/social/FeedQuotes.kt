package live.social

/**
 * results has no element type, and nextCursor and hasMore may be null.
 */
data class FeedQuotes(
  val results: ArrayList<*>,
  val nextCursor: String?,
  val hasMore: Boolean?
)
