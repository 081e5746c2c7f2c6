/*
 * Holds the feedReposts field as a query's response data.
 */
package live.social

import com.apollographql.apollo.api.Query

/**
 * Data for FeedReposts query
 */
data class DataFeedReposts(
    @JvmField val feedReposts: FeedReposts
) : Query.Data {
    /**
     * Prints as Data(...), not under the class name.
     */
    override fun toString(): String = "Data(feedReposts=$feedReposts)"
}
