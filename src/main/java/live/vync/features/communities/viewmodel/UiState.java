/*
 * Abstract base with no members; LoadingState extends it.
 */
package live.vync.features.communities.viewmodel;

public abstract class UiState {
}
