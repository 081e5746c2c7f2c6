package graphql

/**
 * pagination is non-null, while results is a mutable ArrayList that may be empty.
 */
data class ShortsFeed(
    val pagination: Pagination,
    val results: ArrayList<Result>,
)
