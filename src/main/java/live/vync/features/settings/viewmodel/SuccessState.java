/*
 * Represents the success UI state as a fieldless UiState shared through INSTANCE.
 */
package live.vync.features.settings.viewmodel;

public final class SuccessState extends UiState {
    public static final SuccessState INSTANCE = new SuccessState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type alone, so every SuccessState equals every other one.
        if (!(other instanceof SuccessState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Stays constant because equal instances must share a hash code.
        return -1564665533;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
