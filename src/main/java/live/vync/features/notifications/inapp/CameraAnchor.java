package live.vync.features.notifications.inapp;

import androidx.compose.ui.unit.Dp;


/**
 * Holds two Dp values as raw floats. Equality, hashing and text all go through the Dp helpers, so
 * the pair compares as Dp values rather than plain floats.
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
        if (!Dp.equals_impl0(top, that.top)) return false;
        if (!Dp.equals_impl0(centerOffsetX, that.centerOffsetX)) return false;
        return true;
    }
    @Override public int hashCode() {
        int topHash = Dp.hashCode_impl(top);
        int offsetHash = Dp.hashCode_impl(centerOffsetX);
        // Combines the two hashes as topHash * 31 + offsetHash, so anchors that are equal here
        // always hash equal.
        return topHash * 31 + offsetHash;
    }
    @Override public String toString() {
        String prefix = "CameraAnchor(top=";
        String topStr = Dp.toString_impl(top);
        String separator = ", centerOffsetX=";
        String offsetStr = Dp.toString_impl(centerOffsetX);
        String suffix = ")";
        return prefix + topStr + separator + offsetStr + suffix;
    }
}
