package live.social.features.cylara;

/**
 * Singleton whose instances are all equal and print as "None".
 */
public final class NoneSelection {
    public static final NoneSelection instance = new NoneSelection();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NoneSelection);
    }

    @Override
    public final int hashCode() {
        return 571881742;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
