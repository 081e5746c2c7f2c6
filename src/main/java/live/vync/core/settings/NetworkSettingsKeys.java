/*
 * Empty final class with no fields or methods declared.
 */
package live.vync.core.settings;

public final class NetworkSettingsKeys {
}
