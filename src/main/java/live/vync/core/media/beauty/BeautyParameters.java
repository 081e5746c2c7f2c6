/*
 * Immutable value holding the six per-frame inputs the renderer reads: smoothing strength,
 * epsilon, blur radius, lift, redness and desaturation. equals, hashCode and toString cover all
 * six fields in declaration order.
 */
package live.vync.core.media.beauty;

public final class BeautyParameters {

    /**
     * Blend weight of the smoothed luma on skin; exactly 0 makes the renderer skip its variance
     * passes.
     */
    public final float smoothStrength;

    /**
     * Added to the variance in variance/(variance+epsilon); larger values flatten more detail, and
     * with 0 the ratio is 1 wherever the variance is positive, leaving luma unchanged there.
     */
    public final float epsilon;

    /**
     * Scaled by 2/downscale to set the blur tap spacing in downscaled texels.
     */
    public final float radius;

    /**
     * Weight of mid-tone brightening on skin, applied as lift·mask·4y(1−y).
     */
    public final float lift;

    /**
     * Added to Cr on skin, in chroma units where 0.5 is neutral.
     */
    public final float redness;

    /**
     * Blend of skin chroma toward neutral 0.5; a value of 1 fully greys skin pixels.
     */
    public final float desaturate;

    /**
     * Shared instance of the clamp helper class.
     */
    public static final FloatClampUtils Companion = new FloatClampUtils();

    public BeautyParameters(float smoothStrength, float epsilon, float radius, float lift,
                            float redness, float desaturate) {
        this.smoothStrength = smoothStrength;
        this.epsilon = epsilon;
        this.radius = radius;
        this.lift = lift;
        this.redness = redness;
        this.desaturate = desaturate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BeautyParameters)) {
            return false;
        }
        BeautyParameters that = (BeautyParameters) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(smoothStrength, that.smoothStrength) != 0) {
            return false;
        }
        if (Float.compare(epsilon, that.epsilon) != 0) {
            return false;
        }
        if (Float.compare(radius, that.radius) != 0) {
            return false;
        }
        if (Float.compare(lift, that.lift) != 0) {
            return false;
        }
        if (Float.compare(redness, that.redness) != 0) {
            return false;
        }
        if (Float.compare(desaturate, that.desaturate) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Float.hashCode(smoothStrength);
        result = 31 * result + Float.hashCode(epsilon);
        result = 31 * result + Float.hashCode(radius);
        result = 31 * result + Float.hashCode(lift);
        result = 31 * result + Float.hashCode(redness);
        result = 31 * result + Float.hashCode(desaturate);
        return result;
    }

    @Override
    public String toString() {
        return "BeautyParameters(smoothStrength=" + smoothStrength
                + ", epsilon=" + epsilon
                + ", radius=" + radius
                + ", lift=" + lift
                + ", redness=" + redness
                + ", desaturate=" + desaturate + ")";
    }
}
