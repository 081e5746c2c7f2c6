/*
 * Builds, once at class load, a lookup from ThemeOption ordinal to the 1-based branch number used
 * by a switch on theme options.
 */
package live.vync.features.settings.components.organisms;

import live.vync.core.theme.ThemeOption;
import live.vync.core.theme.ThemeOptionCompanion;

public abstract class ThemeSwitchMappings {
    // Maps ThemeOption ordinals to when-branch indices.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the current enum values, so any ordinal not set below keeps the default 0.
        int[] mapping = new int[ThemeOption.values().length];
        try {
            ThemeOptionCompanion companion = ThemeOption.Companion;
            // Example: ordinal 0 maps to 1 and ordinal 2 to 3. Each store sits in its own try, so
            // a NoSuchFieldError skips only that entry.
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ThemeOptionCompanion companion = ThemeOption.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ThemeOptionCompanion companion = ThemeOption.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ThemeOptionCompanion companion = ThemeOption.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ThemeOptionCompanion companion = ThemeOption.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
