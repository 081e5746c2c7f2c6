/*
 * Wraps FeedQuotes as Apollo query data; toString prints the label Data.
 */
package live.social

import com.apollographql.apollo.api.Query


data class FeedQuotesData(
  @JvmField val feedQuotes: FeedQuotes
) : Query.Data {
  override fun toString(): String =
      "Data(feedQuotes=$feedQuotes)"

}
