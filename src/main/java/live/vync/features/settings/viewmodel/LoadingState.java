/*
 * Represents the loading UI state as a fieldless UiState shared through INSTANCE, with value-style
 * equality.
 */
package live.vync.features.settings.viewmodel;

public final class LoadingState extends UiState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A separately constructed LoadingState still compares equal, which matches the constant
        // hashCode.
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 639154812;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
