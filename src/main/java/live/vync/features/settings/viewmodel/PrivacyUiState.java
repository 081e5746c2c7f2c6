/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package live.vync.features.settings.viewmodel;

public interface PrivacyUiState {
}
