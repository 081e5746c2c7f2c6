/*
 * Wraps the item list for a successful lookup in the trending state family.
 */
package live.vync.features.search.viewmodel

import live.vync.features.search.models.SearchResultItem

/**
 * Success with search results
 */
data class SearchResultsSuccessState(val results: List<SearchResultItem>) : SearchTrendingState() {
    /**
     * Prints every item through the list's own toString, so long lists give long text.
     */
    override fun toString(): String = "Success(results=$results)"
}
