/*
 * Stateless singleton value: every NoListeners instance is equal, shares one fixed hash and prints
 * as None.
 */
package live.social.features.cylara;

public final class NoListeners {
    public static final NoListeners instance = new NoListeners();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NoListeners);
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
