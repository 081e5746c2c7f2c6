/*
 * Filled once at class load; any slot left unset stays 0, which no case label uses, so such a
 * switch goes to its default branch.
 */
package clip;

import live.vync.core.settings.SettingsMode;
import live.vync.core.settings.SettingsModeCompanion;

// Maps SettingsMode ordinals to switch case labels
public abstract class SettingsModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from values(), so ordinals past the two set below still fall inside
        // the array.
        int[] mapping = new int[SettingsMode.values().length];
        // Each store sits in its own try, so a NoSuchFieldError on one constant leaves the other
        // entry in place.
        try {
            SettingsModeCompanion companion = SettingsMode.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsModeCompanion companion = SettingsMode.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
