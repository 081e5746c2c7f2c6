/*
 * One page of results; nextCursor and hasMore may both be null.
 */
package live.social

import java.util.ArrayList

data class FeedReposts(
    @JvmField val results: ArrayList<UserSummary3>,
    @JvmField val nextCursor: String?,
    @JvmField val hasMore: Boolean?
)
