/*
 * Holds the discoveryFeed field as a query's response data.
 */
package live.social

import com.apollographql.apollo.api.Query

/**
 * Data for DiscoveryFeed query
 */
data class DataDiscoveryFeed(
    @JvmField val discoveryFeed: DiscoveryFeed
) : Query.Data {
    /**
     * Prints as Data(...), not under the class name.
     */
    override fun toString(): String = "Data(discoveryFeed=$discoveryFeed)"
}
