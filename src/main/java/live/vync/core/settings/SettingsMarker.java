/*
 * Empty final class with no members, fields or methods.
 */
package live.vync.core.settings;

public final class SettingsMarker {
}
