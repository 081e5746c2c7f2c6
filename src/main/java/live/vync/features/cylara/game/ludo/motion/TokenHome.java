/*
 * MotionEvent value naming one token by seat and token index. Two instances are equal when both
 * indices match.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class TokenHome implements MotionEvent {
    public final int seat;
    public final int token;

    public TokenHome(int seat, int token) {
        this.seat = seat;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof TokenHome) {
                TokenHome that = (TokenHome)other;
                if (this.seat == that.seat && this.token == that.token) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Same formula as CaptureToken, so a TokenHome and a CaptureToken for one token hash
        // alike, while equals still tells them apart by class.
        return Integer.hashCode(this.seat) * 31 + Integer.hashCode(this.token);
    }

    @Override
    public final String toString() {
        return "TokenHome(seat=" + this.seat + ", token=" + this.token + ")";
    }
}
