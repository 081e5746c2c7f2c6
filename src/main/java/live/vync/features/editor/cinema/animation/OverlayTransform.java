/*
 * Immutable result of sampling an overlay's animation: x and y offsets, a scale factor, rotation
 * in degrees and an opacity factor. It compares and hashes by value, so two samplings with
 * identical numbers are equal.
 */
package live.vync.features.editor.cinema.animation;

public final class OverlayTransform {
    public final float dx;
    public final float dy;
    public final float opacityMul;
    public final float rotationDeg;
    public final float scaleMul;

    /**
     * Arguments arrive in the order dx, dy, scale, rotation, opacity, matching the call in
     * OverlayAnimator.transformAt; swapping the middle three would silently mix up the effects.
     */
    public OverlayTransform(float f, float f2, float f3, float f4, float f5) {
        this.dx = f;
        this.dy = f2;
        this.scaleMul = f3;
        this.rotationDeg = f4;
        this.opacityMul = f5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayTransform)) {
            return false;
        }
        OverlayTransform overlayTransform = (OverlayTransform) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator on floats.
        return Float.compare(this.dx, overlayTransform.dx) == 0 && Float.compare(this.dy, overlayTransform.dy) == 0 && Float.compare(this.scaleMul, overlayTransform.scaleMul) == 0 && Float.compare(this.rotationDeg, overlayTransform.rotationDeg) == 0 && Float.compare(this.opacityMul, overlayTransform.opacityMul) == 0;
    }

    public final int hashCode() {
        // Hash uses the same five fields and the same Float bit semantics as equals, so equal
        // transforms always share a hash.
        int result = Float.hashCode(this.dx) * 31;
        result = (Float.hashCode(this.dy) + result) * 31;
        result = (Float.hashCode(this.scaleMul) + result) * 31;
        result = (Float.hashCode(this.rotationDeg) + result) * 31;
        return Float.hashCode(this.opacityMul) + result;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("OverlayTransform(dx=");
        builder.append(this.dx);
        builder.append(", dy=");
        builder.append(this.dy);
        builder.append(", scaleMul=");
        builder.append(this.scaleMul);
        builder.append(", rotationDeg=");
        builder.append(this.rotationDeg);
        builder.append(", opacityMul=");
        builder.append(this.opacityMul);
        builder.append(")");
        return builder.toString();
    }
}
