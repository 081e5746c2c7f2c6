/*
 * Value pair of two Dp insets stored as raw floats; equality, hashing and text all go through Dp's
 * helpers, so the fields behave as Dp values.
 */
package clip;

import androidx.compose.ui.unit.Dp;

public final class ClipsBarLayout {
    /**
     * Raw Dp value; compare or print it only through Dp functions, as the methods below do.
     */
    public final float screenInset;
    public final float controlsInset;

    public ClipsBarLayout(float screenInset, float controlsInset) {
        this.screenInset = screenInset;
        this.controlsInset = controlsInset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Two layouts are equal when both insets match under Dp's own comparison.
            return (other instanceof ClipsBarLayout) && Dp.equals_impl0(this.screenInset, ((ClipsBarLayout) other).screenInset) && Dp.equals_impl0(this.controlsInset, ((ClipsBarLayout) other).controlsInset);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (Dp.hashCode_impl(this.screenInset) * 31) + Dp.hashCode_impl(this.controlsInset);
    }

    @Override
    public final String toString() {
        return "ClipsBarLayout(screenInset=" + Dp.toString_impl(this.screenInset) + ", controlsInset=" + Dp.toString_impl(this.controlsInset) + ")";
    }
}
