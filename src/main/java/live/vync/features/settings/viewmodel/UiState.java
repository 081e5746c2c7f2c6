/*
 * Abstract base for the Idle, Loading and Success states; it declares no members.
 */
package live.vync.features.settings.viewmodel;

public abstract class UiState {
}
