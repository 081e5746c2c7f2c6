/*
 * Immutable deadline record holding a seat number, an absolute expiry in epoch milliseconds and a
 * duration in milliseconds, with equality and hashing over all three.
 */
package game.store;

public final class TurnDeadline {
    public final int seat;
    public final long expiresAtEpochMs;
    public final long durationMs;

    public TurnDeadline(int seat, long expiresAtEpochMs, long durationMs) {
        this.seat = seat;
        this.expiresAtEpochMs = expiresAtEpochMs;
        this.durationMs = durationMs;
    }

    public final int getSeat() {
        return this.seat;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in the order seat, expiry, duration, returning false at the first
        // difference.
        if (this == other) return true;
        if (!(other instanceof TurnDeadline)) return false;
        TurnDeadline otherDeadline = (TurnDeadline) other;
        if (this.seat != otherDeadline.seat) return false;
        if (this.expiresAtEpochMs != otherDeadline.expiresAtEpochMs) return false;
        return this.durationMs == otherDeadline.durationMs;
    }

    @Override
    public final int hashCode() {
        // hash = (seat*31 + expiry hash)*31 + duration hash, so seat 1 with both longs at 0 gives
        // 961.
        int hash = (Integer.hashCode(this.seat) * 31 + Long.hashCode(this.expiresAtEpochMs)) * 31;
        return Long.hashCode(this.durationMs) + hash;
    }

    @Override
    public final String toString() {
        return "TurnDeadline(seat=" + this.seat + ", expiresAtEpochMs=" + this.expiresAtEpochMs + ", durationMs=" + this.durationMs + ")";
    }
}
