/*
 * MotionEvent value carrying one haptic cue. Equality compares the cue by reference identity, so
 * two events match only when they hold the same cue object.
 */
package live.vync.features.cylara.game.ludo.motion;

import live.vync.features.cylara.game.motion.HapticType;

public final class Haptic implements MotionEvent {
    public final HapticType tap;

    public Haptic(HapticType tap) {
        this.tap = tap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Haptic) {
                Haptic that = (Haptic)other;
                if (this.tap == that.tap) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the cue's own hash, so tap must be non-null for hashing, even though equals accepts
        // two null cues.
        return this.tap.hashCode();
    }

    @Override
    public final String toString() {
        return "Haptic(tap=" + this.tap + ")";
    }
}
