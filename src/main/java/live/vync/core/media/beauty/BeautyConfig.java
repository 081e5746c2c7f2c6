/*
 * Mutable holder of beauty options with public fields; enabled defaults to true, intensity to 30,
 * every other field to zero or false.
 */
package live.vync.core.media.beauty;

public final class BeautyConfig {
    public static final BeautyConfigCompanion Companion = new BeautyConfigCompanion();
    public boolean autoExposure;
    public double exposure;
    public double gamma;
    public int iterations;
    public int radiusPx;
    public boolean enabled = true;
    public int intensity = 30;
}
