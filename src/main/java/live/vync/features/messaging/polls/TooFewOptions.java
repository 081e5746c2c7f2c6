package live.vync.features.messaging.polls;

/**
 * The validation result for too few options. Any two instances are equal, and all share one fixed
 * hash.
 */
public final class TooFewOptions implements PollValidationError {
    /**
     * Other instances can be constructed, but equals treats any of them as equal to INSTANCE.
     */
    public static final TooFewOptions INSTANCE = new TooFewOptions();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TooFewOptions)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, since all instances are equal.
        return 1161646236;
    }

    @Override
    public String toString() {
        return "TooFewOptions";
    }
}
