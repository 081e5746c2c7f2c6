/*
 * Holds the message for a failed search.
 */
package live.vync.features.search.viewmodel

/**
 * Error state
 */
data class SearchErrorState(val message: String) : SearchUiState() {
    /**
     * Replaces the generated SearchErrorState prefix with Error.
     */
    override fun toString(): String = "Error(message=$message)"
}
