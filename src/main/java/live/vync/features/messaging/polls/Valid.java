package live.vync.features.messaging.polls;

/**
 * A PollValidationError value named Valid. Any two instances are equal, and all share one fixed
 * hash.
 */
public final class Valid implements PollValidationError {
    /**
     * Other instances can be constructed, but equals treats any of them as equal to INSTANCE.
     */
    public static final Valid INSTANCE = new Valid();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Valid)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, since all instances are equal.
        return 1718380094;
    }

    @Override
    public String toString() {
        return "Valid";
    }
}
