/*
 * Stateless SearchUiState subtype with one shared Instance and no fields.
 */
package live.vync.features.search.viewmodel;

public final class IdleSearchState extends SearchUiState {
    public static final IdleSearchState Instance = new IdleSearchState();
}
