/*
 * Holds a nullable mute flag and volume plus a primitive enabled flag.
 */
package live.vync.features.home.video;

public final class VideoSettings {
    public Boolean isMuted;
    public Float volume;
    public boolean isEnabled;
}
