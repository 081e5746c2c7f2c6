/*
 * Immutable pair of an on/off flag and a float intensity, compared by value, that defaults to
 * enabled with intensity 0.7.
 */
package live.vync.core.media.beauty;

public final class BeautySettings {
    public final boolean enabled;
    public final float intensity;

    public static final BeautySettingsCompanion Companion = new BeautySettingsCompanion();

    /**
     * Takes intensity before enabled, the reverse of the order used by the fields and by toString.
     */
    public BeautySettings(float intensity, boolean enabled) {
        this.enabled = enabled;
        this.intensity = intensity;
    }

    public BeautySettings() {
        this(0.7f, true);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BeautySettings)) {
            return false;
        }
        BeautySettings that = (BeautySettings) other;
        if (this.enabled != that.enabled) {
            return false;
        }
        // Float.compare keeps NaN equal to itself, matching Float.hashCode.
        if (Float.compare(this.intensity, that.intensity) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + Boolean.hashCode(this.enabled);
        hash = 31 * hash + Float.hashCode(this.intensity);
        return hash;
    }

    @Override
    public String toString() {
        return "BeautySettings(enabled=" + this.enabled + ", intensity=" + this.intensity + ")";
    }
}
