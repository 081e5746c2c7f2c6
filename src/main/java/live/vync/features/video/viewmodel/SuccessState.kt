/*
 * Loaded-feed UI state holding the feed list plus its paging and refresh flags.
 */
package live.vync.features.video.viewmodel

import live.social.features.home.models.Feed

/** Data state - contains loaded feeds */
data class SuccessState(
    val feeds: List<Feed>,
    val hasMore: Boolean,
    val isRefreshing: Boolean
) : VideoUiState() {
    /**
     * Labels itself Success, in the same way ErrorState prints as Error.
     */
    override fun toString(): String =
        "Success(feeds=$feeds, hasMore=$hasMore, isRefreshing=$isRefreshing)"
}
