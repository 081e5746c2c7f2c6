/*
 * Holds one loaded page of community media as a DataState, along with the paging cursor and a
 * refresh flag.
 */
package live.vync.features.communities.viewmodel

import live.vync.features.communities.api.CommunityMedia

data class CommunityMediaSuccess(
    val media: List<CommunityMedia>,
    val hasMore: Boolean,
    val cursor: String?,
    val isRefreshing: Boolean = false
): DataState() {
    /**
     * Prints every field under the label Success.
     */
    override fun toString(): String =
        "Success(media=$media, hasMore=$hasMore, cursor=$cursor, isRefreshing=$isRefreshing)"
}
