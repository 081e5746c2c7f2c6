package live.social

import app.context.elements.w_2

data class FeedQuotesData(
  val feedQuotes: FeedQuotes
) : w_2 {
  /**
   * toString prints the label Data rather than FeedQuotesData.
   */
  override fun toString(): String =
      "Data(feedQuotes=$feedQuotes)"

}
