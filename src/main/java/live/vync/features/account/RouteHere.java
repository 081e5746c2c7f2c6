/*
 * Stateless singleton decision: every RouteHere instance is equal, hashes to one constant and
 * prints as RouteHere.
 */
package live.vync.features.account;

public final class RouteHere implements NotificationRouteDecision {
    public static final RouteHere instance = new RouteHere();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RouteHere);
    }

    @Override
    public final int hashCode() {
        return -1437364103;
    }

    @Override
    public final String toString() {
        return "RouteHere";
    }
}
