/*
 * Holds the message for a failed lookup in the trending state family.
 */
package live.vync.features.search.viewmodel

/**
 * Error occurred
 */
data class SearchResultsErrorState(val message: String) : SearchTrendingState() {
    /**
     * Prints as Error, the same text as SearchErrorState.
     */
    override fun toString(): String = "Error(message=$message)"
}
