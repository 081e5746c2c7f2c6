/*
 * Room event carrying one int limit, max; equality, hashCode and toString all derive from that
 * field alone, so two events with the same max are interchangeable.
 */
package live.vync.features.cylara.level;

public final class CohostsLimitEvent implements RoomEvent {
    public final int max;

    public CohostsLimitEvent(int max) {
        this.max = max;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, this check admits only CohostsLimitEvent itself, which keeps
        // equality symmetric.
        if (!(o instanceof CohostsLimitEvent)) {
            return false;
        }
        CohostsLimitEvent other = (CohostsLimitEvent) o;
        return max == other.max;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(max);
    }

    @Override
    public final String toString() {
        return "Cohosts(max=" + max + ")";
    }
}
