package live.vync.features.search.viewmodel;

/**
 * Subtype of SearchEvent rather than SearchUiState, so it fits where a SearchEvent is expected.
 */
public final class LoadingSearchState extends SearchEvent {
    public static final LoadingSearchState Instance = new LoadingSearchState();
}
