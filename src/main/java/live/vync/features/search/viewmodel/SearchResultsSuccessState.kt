package live.vync.features.search.viewmodel

/**
 * Success with search results
 */
data class SearchResultsSuccessState(val results: List<SearchResult>) : SearchEvent() {
    /**
     * Overrides the data class default so the text reads "Success" instead of the class name.
     */
    override fun toString(): String = "Success(results=$results)"
}
