/*
 * Empty final class that declares no defaults or other members.
 */
package live.vync.core.settings;

public final class PlaybackSettingsDefaults {
}
