/*
 * Represents the idle UI state as a fieldless UiState shared through INSTANCE, with value-style
 * equality.
 */
package live.vync.features.settings.viewmodel;

public final class IdleState extends UiState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any IdleState equals any other, so the fixed hashCode below stays consistent.
        if (!(other instanceof IdleState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 77196948;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
