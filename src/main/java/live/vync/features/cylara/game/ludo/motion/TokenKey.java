/*
 * Immutable seat and token pair with field-wise equals and hashCode, so it can serve as a hash key
 * for one token. Unlike the event classes, it does not implement MotionEvent.
 */
package live.vync.features.cylara.game.ludo.motion;


public final class TokenKey {
    public final int seat;
    public final int token;

    public TokenKey(int seat, int token) {
        this.seat = seat;
        this.token = token;
    }

    public final int getSeat() {
        return this.seat;
    }

    public final int getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof TokenKey) {
                TokenKey that = (TokenKey)other;
                if (this.seat == that.seat && this.token == that.token) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Seat 0, token 3 hashes to 3, and seat 1, token 0 hashes to 31. Non-negative pairs with
        // token below 31 therefore never collide.
        return Integer.hashCode(this.seat) * 31 + Integer.hashCode(this.token);
    }

    @Override
    public final String toString() {
        return "TokenKey(seat=" + this.seat + ", token=" + this.token + ")";
    }
}
