/*
 * Table key for a seat, compared and hashed by its seat index alone.
 */
package live.vync.features.cylara.game.ui.table;


/**
 * Seat position
 */
public final class Seat implements TableItemKey {
    public final int seatIndex;

    public Seat(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Seat)) {
            return false;
        }
        Seat other = (Seat) o;
        return seatIndex == other.seatIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the index unchanged, so Seat(2) hashes to 2 and equals any
        // other Seat(2).
        return Integer.hashCode(seatIndex);
    }

    @Override
    public final String toString() {
        return "Seat(seatIndex=" + seatIndex + ")";
    }
}
