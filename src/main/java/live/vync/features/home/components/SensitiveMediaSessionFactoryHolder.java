/*
 * Holds one shared SensitiveMediaSession_Factory, created when this class loads.
 */
package live.vync.features.home.components;

public abstract class SensitiveMediaSessionFactoryHolder {
    public static final SensitiveMediaSession_Factory INSTANCE = new SensitiveMediaSession_Factory();
}
