/*
 * Immutable value type holding microphone, camera and an attempt count, with equality and hashing
 * over all three fields.
 */
package live.vync.features.livestream.battle;


/**
 * Camera and microphone state for one battle fighter, with an attempt counter.
 */
public final class FighterMedia {

    public final boolean microphone;
    public final boolean camera;
    public final int attempt;

    /**
     * Parameters come in the order attempt, microphone, camera, which differs from the field and
     * toString order; the two booleans can be swapped at a call site without a compile error.
     */
    public FighterMedia(int attempt, boolean microphone, boolean camera) {
        this.microphone = microphone;
        this.camera = camera;
        this.attempt = attempt;
    }

    @Override
    public final String toString() {
        return "FighterMedia(microphone=" + this.microphone + ", camera=" + this.camera + ", attempt=" + this.attempt + ")";
    }

    @Override
    public final int hashCode() {
        // Computed as (microphone * 31 + camera) * 31 + attempt on the Boolean hashes. For
        // example, microphone true, camera false and attempt 2 give (1231 * 31 + 1237) * 31 + 2 =
        // 1221340.
        return Integer.hashCode(this.attempt) + ((Boolean.hashCode(this.microphone) * 31) + Boolean.hashCode(this.camera)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FighterMedia)) {
            return false;
        }
        FighterMedia fighterMedia = (FighterMedia) obj;
        if (this.microphone != fighterMedia.microphone) {
            return false;
        }
        if (this.camera != fighterMedia.camera) {
            return false;
        }
        return this.attempt == fighterMedia.attempt;
    }
}
