package live.vync.features.messaging.polls;

/**
 * The validation result for too many options. Any two instances are equal, and all share one fixed
 * hash.
 */
public final class TooManyOptions implements PollValidationError {
    /**
     * Other instances can be constructed, but equals treats any of them as equal to INSTANCE.
     */
    public static final TooManyOptions INSTANCE = new TooManyOptions();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TooManyOptions)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, since all instances are equal.
        return -1607951031;
    }

    @Override
    public String toString() {
        return "TooManyOptions";
    }
}
