/*
 * Immutable per-segment reframe made of a scale and two offsets, with value equality over all
 * three.
 */
package live.vync.features.editor.cinema;

public final class SegmentReframe {
    public final float offsetX;
    public final float offsetY;
    public final float scale;

    /**
     * Scale comes first, then offsetX and offsetY, matching equals and toString but not the field
     * declaration order.
     */
    public SegmentReframe(float f, float f2, float f3) {
        this.scale = f;
        this.offsetX = f2;
        this.offsetY = f3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentReframe)) {
            return false;
        }
        SegmentReframe segmentReframe = (SegmentReframe) obj;
        // Float.compare means NaN fields still count as equal to each other.
        return Float.compare(this.scale, segmentReframe.scale) == 0 && Float.compare(this.offsetX, segmentReframe.offsetX) == 0 && Float.compare(this.offsetY, segmentReframe.offsetY) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.offsetY) + (Float.hashCode(this.scale) * 31 + Float.hashCode(this.offsetX)) * 31;
    }

    public final String toString() {
        return "SegmentReframe(scale=" + this.scale + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ")";
    }
}
