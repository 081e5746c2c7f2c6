package live.social

import java.util.ArrayList

/**
 * results is never null, while nextCursor and hasMore may be.
 */
data class FeedReposts(
    val results: ArrayList<FeedType>,
    val nextCursor: String?,
    val hasMore: Boolean?
)
