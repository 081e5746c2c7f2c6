package live.vync.features.search.viewmodel

/**
 * Success state with search results
 */
data class SearchSuccessState(
    val results: kotlin.collections.List<SearchResultEntity>,
    val users: kotlin.collections.List<UserSearchResultEntity>,
    val communities: kotlin.collections.List<CommunitySearchResultEntity>,
    val feeds: kotlin.collections.List<SearchResultEntity>,
    val liveRooms: kotlin.collections.List<SearchResultEntity>
) : SearchUiState() {
    /**
     * Prints every list in full, so large result sets make long strings; the label reads "Success"
     * instead of the class name.
     */
    override fun toString(): String =
        "Success(results=$results, users=$users, communities=$communities, feeds=$feeds, liveRooms=$liveRooms)"
}
