/*
 * `ViewState` success holding a page of feeds with a paging cursor and a refresh flag, with its
 * own hash and text form.
 */
package live.vync.features.communities.viewmodel

import live.social.features.home.models.Feed

data class FeedsSuccess(
    val feeds: List<Feed>,
    val hasMore: Boolean,
    val cursor: String?,
    val isRefreshing: Boolean = false,
) : ViewState() {
    /**
     * Folds the four fields in order with multiplier 31, and a null cursor counts as 0. For
     * example, an empty list (hash 1), hasMore false (1237), cursor null and isRefreshing false
     * give 1268, then 39308, then 1219785.
     */
    override fun hashCode(): Int {
        var result = feeds.hashCode()
        result = result * 31 + hasMore.hashCode()
        result = result * 31 + (cursor?.hashCode() ?: 0)
        return result * 31 + isRefreshing.hashCode()
    }

    override fun toString(): String =
        "Success(feeds=$feeds, hasMore=$hasMore, cursor=$cursor, isRefreshing=$isRefreshing)"
}
