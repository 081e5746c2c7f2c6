/*
 * Immutable motion effect wrapping one haptic type. Two effects are equal when they hold the same
 * enum constant, compared by identity, and hashCode and toString delegate to that constant.
 */
package live.vync.features.cylara.game.motion;

public final class HapticEffect implements GameMotionEffect {
    public final HapticType tap;

    public HapticEffect(HapticType tap) {
        this.tap = tap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HapticEffect) {
                HapticEffect effect = (HapticEffect) other;
                if (tap == effect.tap) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return tap.hashCode();
    }

    @Override
    public final String toString() {
        return "Haptic(tap=" + tap + ")";
    }
}
