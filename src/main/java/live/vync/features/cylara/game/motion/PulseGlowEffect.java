/*
 * Immutable motion effect for a pulsing glow at one seat; equality and hashing use only the seat
 * number, so two effects for the same seat compare equal.
 */
package live.vync.features.cylara.game.motion;


public final class PulseGlowEffect implements GameMotionEffect {
    public final int seat;

    public PulseGlowEffect(int seat) {
        this.seat = seat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PulseGlowEffect)) {
            return false;
        }
        PulseGlowEffect effect = (PulseGlowEffect) other;
        return seat == effect.seat;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(seat);
    }

    @Override
    public final String toString() {
        return "PulseGlow(seat=" + seat + ")";
    }
}
