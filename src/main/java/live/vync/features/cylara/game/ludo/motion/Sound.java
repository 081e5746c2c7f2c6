/*
 * MotionEvent value wrapping one sound cue. Equality compares the cue by reference identity, so
 * two events match only when they hold the same cue object.
 */
package live.vync.features.cylara.game.ludo.motion;

import live.vync.features.cylara.game.motion.SfxCue;

public final class Sound implements MotionEvent {
    public final SfxCue sound;

    public Sound(SfxCue sound) {
        this.sound = sound;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Sound) {
                Sound that = (Sound)other;
                if (this.sound == that.sound) {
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
        // Uses the cue's own hash, so sound must be non-null for hashing, even though equals
        // accepts two null cues.
        return this.sound.hashCode();
    }

    @Override
    public final String toString() {
        return "Sound(sound=" + this.sound + ")";
    }
}
