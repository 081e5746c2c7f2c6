/*
 * Lookup tables that turn an enum position into a 1-based case number for switches over
 * NavigationLayout and AutoplayMode. Each table is sized by values().length and filled once in the
 * static initializer, so index i holds i + 1; for example AutoplayMode position 2 maps to case 3.
 * Any entry left at 0 matches no case.
 */
package live.vync.features.settings.screens;

import live.vync.core.settings.AutoplayMode;
import live.vync.core.settings.AutoplayModeCompanion;
import live.vync.core.settings.NavigationLayout;
import live.vync.core.settings.NavigationLayoutCompanion;

public abstract class SettingsEnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The writes below reach index 5, so the table needs at least six slots; only
        // NoSuchFieldError is caught, not an out-of-range index.
        int[] layoutMapping = new int[NavigationLayout.values().length];
        // Each write has its own try, so a NoSuchFieldError leaves only that entry at 0 while the
        // remaining entries are still filled.
        try {
            NavigationLayoutCompanion companion = NavigationLayout.Companion;
            layoutMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationLayoutCompanion companion = NavigationLayout.Companion;
            layoutMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationLayoutCompanion companion = NavigationLayout.Companion;
            layoutMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationLayoutCompanion companion = NavigationLayout.Companion;
            layoutMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationLayoutCompanion companion = NavigationLayout.Companion;
            layoutMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationLayoutCompanion companion = NavigationLayout.Companion;
            layoutMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = layoutMapping;
        // Same scheme for AutoplayMode, filling three slots.
        int[] autoplayMapping = new int[AutoplayMode.values().length];
        try {
            AutoplayModeCompanion companion = AutoplayMode.Companion;
            autoplayMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AutoplayModeCompanion companion = AutoplayMode.Companion;
            autoplayMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AutoplayModeCompanion companion = AutoplayMode.Companion;
            autoplayMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = autoplayMapping;
    }
}
