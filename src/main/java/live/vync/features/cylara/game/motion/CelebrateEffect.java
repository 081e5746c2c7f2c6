/*
 * Immutable motion effect for a celebration at one seat. Equality, hashing and the printed form
 * all depend only on the seat number, so two effects for the same seat are interchangeable as map
 * keys or set entries.
 */
package live.vync.features.cylara.game.motion;


public final class CelebrateEffect implements GameMotionEffect {
    public final int seat;

    public CelebrateEffect(int seat) {
        this.seat = seat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CelebrateEffect)) {
            return false;
        }
        CelebrateEffect effect = (CelebrateEffect) other;
        return seat == effect.seat;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(seat);
    }

    @Override
    public final String toString() {
        return "Celebrate(seat=" + seat + ")";
    }
}
