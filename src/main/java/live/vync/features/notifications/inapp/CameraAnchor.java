/*
 * An immutable pair of floats, a top position and a horizontal offset from center, that compares
 * by value. It can serve as a map key or a state value that only changes when one of the numbers
 * actually changes.
 */
package live.vync.features.notifications.inapp;



/**
 * Holds two Dp values as raw floats. Equality and hashing compare the raw
 * floats, and the text prints them as Dp values ("6.0.dp").
 */
public final class CameraAnchor {
    public final float top;
    public final float centerOffsetX;
    public CameraAnchor(float topDp, float centerOffsetXDp) {
        this.top = topDp;
        this.centerOffsetX = centerOffsetXDp;
    }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraAnchor)) return false;
        CameraAnchor that = (CameraAnchor) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so anchors at
        // 0 and -0 are not equal.
        if (Float.compare(top, that.top) != 0) return false;
        if (Float.compare(centerOffsetX, that.centerOffsetX) != 0) return false;
        return true;
    }
    @Override public int hashCode() {
        int topHash = Float.hashCode(top);
        int offsetHash = Float.hashCode(centerOffsetX);
        // For example, (0f, 0f) hashes to 0, because Float.hashCode(0f) is 0.
        return topHash * 31 + offsetHash;
    }
    @Override public String toString() {
        String prefix = "CameraAnchor(top=";
        String topStr = top + ".dp";
        String separator = ", centerOffsetX=";
        String offsetStr = centerOffsetX + ".dp";
        String suffix = ")";
        // For example, (6f, -2f) prints as CameraAnchor(top=6.0.dp, centerOffsetX=-2.0.dp).
        return prefix + topStr + separator + offsetStr + suffix;
    }
}
