/*
 * Holds the single shared factory that FeedSoundPreference_Factory.create returns.
 */
package live.vync.features.home.video;

public abstract class SoundPreferenceHolder {
    public static final FeedSoundPreference_Factory soundPreferenceFactory = new FeedSoundPreference_Factory();
}
