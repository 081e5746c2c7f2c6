/*
 * MotionEvent value recording which seat rolled and the face shown, with equality and hashing over
 * both fields.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class RollDie implements MotionEvent {
    public final int seat;
    public final int face;

    public RollDie(int seat, int face) {
        this.seat = seat;
        this.face = face;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof RollDie) {
                RollDie that = (RollDie)other;
                if (this.seat == that.seat && this.face == that.face) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Seat 2 rolling face 6 hashes to 2 × 31 + 6 = 68. Swapping the fields gives a different
        // hash, 6 × 31 + 2 = 188.
        return Integer.hashCode(this.seat) * 31 + Integer.hashCode(this.face);
    }

    @Override
    public final String toString() {
        return "RollDie(seat=" + this.seat + ", face=" + this.face + ")";
    }
}
