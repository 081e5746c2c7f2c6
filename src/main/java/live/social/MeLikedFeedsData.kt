package live.social

/**
 * meLikedFeeds is non-null, so an absent list has to arrive as an empty list.
 */
data class MeLikedFeedsData (
  val meLikedFeeds: kotlin.collections.ArrayList<MeLikedFeed>
) : b8.w_2 {
  override fun toString() : kotlin.String = "Data(meLikedFeeds=$meLikedFeeds)"
}
