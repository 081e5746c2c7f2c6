/*
 * Abstract base with no members, extended by state types such as LoadingSearchState.
 */
package live.vync.features.search.viewmodel;

public abstract class SearchTrendingState {
    public SearchTrendingState() {
    }
}
