/*
 * Stateless SearchUiState subtype exposed as one shared Instance for reuse.
 */
package live.vync.features.search.viewmodel;

public final class EmptySearchState extends SearchUiState {
    public static final EmptySearchState Instance = new EmptySearchState();
}
