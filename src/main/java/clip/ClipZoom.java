/*
 * Immutable value holding a zoom scale and x and y offsets, with field-by-field equality; identity
 * is scale 1 with both offsets 0.
 */
package clip;

public final class ClipZoom {
    public static final ClipZoomCompanion Companion = new ClipZoomCompanion();
    public static final ClipZoom identity = new ClipZoom(1.0f, 0.0f, 0.0f);
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public ClipZoom(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClipZoom)) {
            return false;
        }
        ClipZoom clipZoom = (ClipZoom) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==, which
        // keeps equals consistent with the Float.hashCode values used below.
        return Float.compare(this.scale, clipZoom.scale) == 0 && Float.compare(this.offsetX, clipZoom.offsetX) == 0 && Float.compare(this.offsetY, clipZoom.offsetY) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields in declaration order with the usual multiplier of 31.
        return (((Float.hashCode(this.scale) * 31) + Float.hashCode(this.offsetX)) * 31) + Float.hashCode(this.offsetY);
    }

    @Override
    public final String toString() {
        return "ClipZoom(scale=" + this.scale + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ")";
    }
}
