/*
 * Immutable pair of two clear flags, compared field by field, with componentN accessors for
 * destructuring and a toString that names both fields.
 */
package live.features.cylara.video;

/**
 * Flags telling which pending state to clear on a rebind.
 */
public final class RebindReset {
    public final boolean clearOffer;
    public final boolean clearPendingHostCamera;
    
    public RebindReset(boolean clearOffer, boolean clearPendingHostCamera) {
        super();
        this.clearOffer = clearOffer;
        this.clearPendingHostCamera = clearPendingHostCamera;
    }
    
    public final boolean component1() {
        return clearOffer;
    }
    
    public final boolean component2() {
        return clearPendingHostCamera;
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RebindReset)) {
            return false;
        }
        RebindReset reset = (RebindReset) other;
        // Fields are compared in declaration order, and the result is true only when both flags
        // match.
        if (clearOffer != reset.clearOffer) {
            return false;
        }
        return clearPendingHostCamera == reset.clearPendingHostCamera;
    }

    @java.lang.Override()
    public final int hashCode() {
        // Uses the same 31-multiplier scheme as LocalCameraState, so swapping the two flag values
        // changes the hash, and equal objects always hash equal.
        int result = Boolean.hashCode(clearOffer) * 31;
        return Boolean.hashCode(clearPendingHostCamera) + result;
    }

    @java.lang.Override()
    public final String toString() {
        return "RebindReset(clearOffer=" + clearOffer + ", clearPendingHostCamera=" + clearPendingHostCamera + ")";
    }
}
