/*
 * Immutable motion effect for dealing the card at a given index to a seat; two effects are equal
 * only when both seat and index match.
 */
package live.vync.features.cylara.game.motion;


public final class DealCardEffect implements GameMotionEffect {
    public final int seat;
    public final int index;

    public DealCardEffect(int seat, int index) {
        this.seat = seat;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DealCardEffect)) {
            return false;
        }
        DealCardEffect effect = (DealCardEffect) other;
        if (seat != effect.seat) {
            return false;
        }
        return index == effect.index;
    }

    @Override
    public final int hashCode() {
        // The hash is seat*31 + index, so seat 2, index 5 gives 67, as does seat 1, index 36;
        // equals still tells such pairs apart.
        int result = Integer.hashCode(seat) * 31;
        return Integer.hashCode(index) + result;
    }

    @Override
    public final String toString() {
        return "DealCard(seat=" + seat + ", index=" + index + ")";
    }
}
