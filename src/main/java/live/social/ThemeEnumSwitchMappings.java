/*
 * Lookup tables that turn enum ordinals into the case numbers used by switch statements over three
 * enums: theme mode, start destination and app update mode. A switch reads table[value.ordinal()]
 * and branches on the number it finds. Each table has one slot per enum constant. Any slot left
 * unset stays 0, which matches no case, so that constant falls to the default branch.
 */
package live.social;

import live.vync.core.appupdate.AppUpdateMode;
import live.vync.core.theme.ThemeMode;

public abstract class ThemeEnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] themeModeMapping = new int[ThemeMode.values().length];
        // Catching NoSuchFieldError keeps the class loading if an enum lacks a constant at run
        // time; the affected slot just stays 0.
        try {
            ThemeMode themeMode = ThemeMode.SYSTEM;
            // Ordinal 1 maps to case 1, ordinal 2 to case 2 and ordinal 0 to case 3, so a theme
            // with ordinal 0 takes the third branch.
            themeModeMapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ThemeMode themeMode = ThemeMode.SYSTEM;
            themeModeMapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ThemeMode themeMode = ThemeMode.SYSTEM;
            themeModeMapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = themeModeMapping;
        // Destinations keep their order: ordinals 0, 1 and 2 map to cases 1, 2 and 3.
        int[] destinationMapping = new int[StartDestination.values().length];
        try {
            StartDestination destination = StartDestination.Auth;
            destinationMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            StartDestination destination = StartDestination.Auth;
            destinationMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            StartDestination destination = StartDestination.Auth;
            destinationMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = destinationMapping;
        // Same pattern as the theme table: ordinals 1 and 2 go to cases 1 and 2, and ordinal 0
        // goes to case 3.
        int[] updateModeMapping = new int[AppUpdateMode.values().length];
        try {
            AppUpdateMode updateMode = AppUpdateMode.NONE;
            updateModeMapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AppUpdateMode updateMode = AppUpdateMode.NONE;
            updateModeMapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            AppUpdateMode updateMode = AppUpdateMode.NONE;
            updateModeMapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = updateModeMapping;
    }
}
