/*
 * Abstract base with no members, extended by EmptySearchState and IdleSearchState.
 */
package live.vync.features.search.viewmodel;

public abstract class SearchUiState {
    public SearchUiState() {
    }
}
