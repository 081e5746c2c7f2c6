/*
 * Immutable preview transform made of a scale and x and y translations given as fractions.
 * Equality compares the three values with Float.compare, so NaN matches NaN and 0.0 differs from
 * -0.0.
 */
package live.vync.features.editor.cinema;

public final class PreviewTransform {
    public final float scale;
    public final float translationXFraction;
    public final float translationYFraction;

    public PreviewTransform(float f, float f2, float f3) {
        this.scale = f;
        this.translationXFraction = f2;
        this.translationYFraction = f3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewTransform)) {
            return false;
        }
        PreviewTransform previewTransform = (PreviewTransform) obj;
        return Float.compare(this.scale, previewTransform.scale) == 0 && Float.compare(this.translationXFraction, previewTransform.translationXFraction) == 0 && Float.compare(this.translationYFraction, previewTransform.translationYFraction) == 0;
    }

    public final int hashCode() {
        // Folds scale, then x, then y with multiplier 31, so the same three values in a different
        // order hash differently.
        return Float.hashCode(this.translationYFraction) + ((Float.hashCode(this.scale) * 31) + Float.hashCode(this.translationXFraction)) * 31;
    }

    public final String toString() {
        // Example output: PreviewTransform(scale=1.5, translationXFraction=0.1,
        // translationYFraction=-0.2).
        StringBuilder sbE = new StringBuilder("PreviewTransform(scale=").append(this.scale).append(", translationXFraction=").append(this.translationXFraction).append(", translationYFraction=");
        return sbE.append(this.translationYFraction).append(")").toString();
    }
}
