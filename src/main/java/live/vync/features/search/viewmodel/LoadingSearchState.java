package live.vync.features.search.viewmodel;

/**
 * Subtype of SearchTrendingState rather than SearchUiState, so it fits where a SearchTrendingState is expected.
 */
public final class LoadingSearchState extends SearchTrendingState {
    public static final LoadingSearchState Instance = new LoadingSearchState();
}
