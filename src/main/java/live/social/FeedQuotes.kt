/*
 * Pairs a list of results with a cursor and a flag for further pages.
 */
package live.social

data class FeedQuotes(
  @JvmField val results: ArrayList<FeedQuotesUser>,
  @JvmField val nextCursor: String?,
  @JvmField val hasMore: Boolean?
)
