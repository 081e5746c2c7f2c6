package live.social.features.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Offset paging of the discovery, followers and following feeds: [offset] is where the next page
 * starts, [totalItems] counts this page's items.
 */
@Serializable
data class DiscoverPagination(
    val limit: Int,
    val offset: Int,
    @SerialName("total_items") val totalItems: Int,
    @SerialName("has_more") val hasMore: Boolean,
    @SerialName("next_cursor") val nextCursor: String? = null,
)

/** One page of an offset-paged feed. */
@Serializable
data class DiscoverResponse(
    val results: List<Feed>,
    val pagination: DiscoverPagination,
) {
    /** The same page in the cursor-paged shape of the REST feed lists. */
    fun toFeedResponse(): FeedResponse = FeedResponse(
        count = results.size,
        results = results,
        pagination = Pagination(results.size, pagination.hasMore, pagination.nextCursor),
    )
}
