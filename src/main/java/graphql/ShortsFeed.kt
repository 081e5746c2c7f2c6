/*
 * Feed payload pairing pagination info with a mutable ArrayList of results.
 */
package graphql

data class ShortsFeed(
    @JvmField val pagination: Pagination,
    @JvmField val results: ArrayList<Result>,
)
