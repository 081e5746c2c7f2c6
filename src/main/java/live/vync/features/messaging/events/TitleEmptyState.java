/*
 * Singleton validation result for a title that is empty after trimming, with type-based equality
 * and a fixed string form.
 */
package live.vync.features.messaging.events;

public final class TitleEmptyState implements ValidationResult {
    public static final TitleEmptyState instance = new TitleEmptyState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any TitleEmptyState is equal to any other, so a second instance compares equal to
        // instance.
        if (!(other instanceof TitleEmptyState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1687355047;
    }

    @Override
    public final String toString() {
        // The text lacks the State suffix of the class name.
        return "TitleEmpty";
    }
}
