/*
 * Immutable MotionEvent value naming one token by seat and token index, compared field by field so
 * two captures of the same token are equal and hash alike.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class CaptureToken implements MotionEvent {
    public final int seat;
    public final int token;

    public CaptureToken(int seat, int token) {
        this.seat = seat;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof CaptureToken) {
                CaptureToken that = (CaptureToken)other;
                if (this.seat == that.seat && this.token == that.token) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Two-field hash with multiplier 31. Seat 1, token 2 gives 31 + 2 = 33, the same formula
        // TokenHome and TokenKey use.
        return Integer.hashCode(this.seat) * 31 + Integer.hashCode(this.token);
    }

    @Override
    public final String toString() {
        return "CaptureToken(seat=" + this.seat + ", token=" + this.token + ")";
    }
}
