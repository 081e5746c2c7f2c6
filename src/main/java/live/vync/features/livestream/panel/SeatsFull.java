/*
 * Immutable record of how many seats are used out of a maximum, carried as a HandState.
 */
package live.vync.features.livestream.panel;


/**
 * Hand state carrying seat usage; two states are equal when both used and max match.
 */
public final class SeatsFull implements HandState {
    public final int used;
    public final int max;

    public SeatsFull(int used, int max) {
        this.used = used;
        this.max = max;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeatsFull)) {
            return false;
        }
        SeatsFull seatsFull = (SeatsFull) other;
        if (used != seatsFull.used) {
            return false;
        }
        return max == seatsFull.max;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the hash is used * 31 + max; for used 3 and
        // max 4 that gives 97. Equal pairs therefore always hash alike.
        int result = Integer.hashCode(used) * 31;
        return Integer.hashCode(max) + result;
    }

    @Override
    public final String toString() {
        return "SeatsFull(used=" + used + ", max=" + max + ")";
    }
}
