/*
 * MotionEvent value that names a single seat, equal to another HighlightSeat exactly when the seat
 * numbers match.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class HighlightSeat implements MotionEvent {
    public final int seat;

    public HighlightSeat(int seat) {
        this.seat = seat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof HighlightSeat) {
                HighlightSeat that = (HighlightSeat)other;
                if (this.seat == that.seat) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the hash is the seat number itself; seat 3
        // hashes to 3.
        return Integer.hashCode(this.seat);
    }

    @Override
    public final String toString() {
        return "HighlightSeat(seat=" + this.seat + ")";
    }
}
