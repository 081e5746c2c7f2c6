/*
 * Immutable value holder for two booleans: equals compares camera and then microphone, hashCode
 * mixes both, and toString prints both. Two instances built with the same flags are therefore
 * equal and hash alike.
 */
package live.vync.features.livestream;

/**
 * Camera and microphone states of the host before ingress is live.
 */
public final class HostMediaBeforeIngress {

    public final boolean camera;
    public final boolean microphone;

    public HostMediaBeforeIngress(boolean camera, boolean microphone) {
        this.camera = camera;
        this.microphone = microphone;
    }

    @Override
    public final String toString() {
        return "HostMediaBeforeIngress(camera=" + this.camera + ", microphone=" + this.microphone + ")";
    }

    @Override
    public final int hashCode() {
        // Camera is weighted by 31 before microphone is added. For example, camera true and
        // microphone false give 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.microphone) + (Boolean.hashCode(this.camera) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostMediaBeforeIngress)) {
            return false;
        }
        HostMediaBeforeIngress hostMediaBeforeIngress = (HostMediaBeforeIngress) obj;
        if (this.camera != hostMediaBeforeIngress.camera) {
            return false;
        }
        return this.microphone == hostMediaBeforeIngress.microphone;
    }
}
