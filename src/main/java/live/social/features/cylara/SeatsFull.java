/*
 * RoomError carrying used and max seat counts; two values are equal when both counts match.
 */
package live.social.features.cylara;

public final class SeatsFull implements RoomError {
    public final int max;
    public final int used;

    /**
     * The argument order is used then max, the reverse of the field declaration order.
     */
    public SeatsFull(int used, int max) {
        this.used = used;
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeatsFull)) {
            return false;
        }
        SeatsFull seatsFull = (SeatsFull) obj;
        return this.used == seatsFull.used && this.max == seatsFull.max;
    }

    @Override
    public final int hashCode() {
        // Computes used*31 + max; for example, used 3 and max 4 give 3*31+4 = 97.
        return Integer.hashCode(this.max) + (Integer.hashCode(this.used) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SeatsFull(used=");
        sb.append(this.used);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(")");
        return sb.toString();
    }
}
