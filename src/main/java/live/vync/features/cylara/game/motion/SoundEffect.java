/*
 * Immutable motion effect wrapping one SfxCue. Equality compares the cue by reference, and
 * hashCode and toString delegate to it, so effects with the same cue are interchangeable.
 */
package live.vync.features.cylara.game.motion;

public final class SoundEffect implements GameMotionEffect {
    public final SfxCue sound;

    public SoundEffect(SfxCue sound) {
        this.sound = sound;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SoundEffect) {
                SoundEffect effect = (SoundEffect) other;
                if (sound == effect.sound) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return sound.hashCode();
    }

    @Override
    public final String toString() {
        return "Sound(sound=" + sound + ")";
    }
}
