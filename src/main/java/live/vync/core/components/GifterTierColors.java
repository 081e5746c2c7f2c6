/*
 * Immutable pair of packed Compose colors for a gradient's start and end. Equality, hashing and
 * text form are based on both colors.
 */
package live.vync.core.components;

import androidx.compose.ui.graphics.Color;

public final class GifterTierColors {
    /**
     * Both fields hold Color values in their packed long form.
     */
    public final long startColor;
    public final long endColor;

    public GifterTierColors(long startColor, long endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GifterTierColors)) {
            return false;
        }
        GifterTierColors gifterTierColors = (GifterTierColors) other;
        // Two instances are equal only when both the start colors and the end colors match,
        // checked in that order.
        if (!Color.equals_impl0(this.startColor, gifterTierColors.startColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.endColor, gifterTierColors.endColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The start hash is scaled by 31 before the end hash is added. Swapping start and end
        // therefore usually gives a different hash.
        return (Color.hashCode_impl(this.startColor) * 31) + Color.hashCode_impl(this.endColor);
    }

    @Override
    public final String toString() {
        return "GifterTierColors(start=" + ((Object) Color.toString_impl(this.startColor)) + ", end=" + ((Object) Color.toString_impl(this.endColor)) + ")";
    }
}
