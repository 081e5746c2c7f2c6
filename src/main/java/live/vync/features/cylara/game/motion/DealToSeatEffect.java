/*
 * Immutable motion effect for dealing to one seat. Equality and hashing use only the seat number,
 * so effects for the same seat compare equal, and toString prints DealToSeat(seat=n).
 */
package live.vync.features.cylara.game.motion;


public final class DealToSeatEffect implements GameMotionEffect {
    public final int seat;

    public DealToSeatEffect(int seat) {
        this.seat = seat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DealToSeatEffect)) {
            return false;
        }
        DealToSeatEffect effect = (DealToSeatEffect) other;
        return seat == effect.seat;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(seat);
    }

    @Override
    public final String toString() {
        return "DealToSeat(seat=" + seat + ")";
    }
}
