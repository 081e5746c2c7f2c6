/*
 * Returns the fixed DeviceSettingEntry.DEFAULT on every call and reads nothing else.
 */
package live.vync.core.settings;

public final class SettingsProvider {

	public static DeviceSettingEntry getSettings() {
		return DeviceSettingEntry.DEFAULT;
	}
}
