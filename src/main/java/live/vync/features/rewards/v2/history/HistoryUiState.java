/*
 * Type with no members declared in it.
 */
package live.vync.features.rewards.v2.history;

public interface HistoryUiState {
}
