/*
 * Holds one successful search as an overall list plus separate user, community, feed and live room
 * lists.
 */
package live.vync.features.search.viewmodel

import live.vync.features.search.models.SearchResultItem

/**
 * Success state with search results
 */
data class SearchSuccessState(
    val results: kotlin.collections.List<SearchResultItem>,
    val users: kotlin.collections.List<SearchResultItem>,
    val communities: kotlin.collections.List<SearchResultItem>,
    val feeds: kotlin.collections.List<SearchResultItem>,
    val liveRooms: kotlin.collections.List<SearchResultItem>
) : SearchUiState() {
    /**
     * Uses the short name Success and prints all five lists in full, so the output grows with the
     * results.
     */
    override fun toString(): String =
        "Success(results=$results, users=$users, communities=$communities, feeds=$feeds, liveRooms=$liveRooms)"
}
