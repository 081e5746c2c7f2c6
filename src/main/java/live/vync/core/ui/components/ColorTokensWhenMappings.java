/*
 * Builds the table that colorFor switches on, once, when the class is initialized. Each index is
 * an AuraColor ordinal and each value is the case number, 1 to 7.
 */
package live.vync.core.ui.components;

import app.rewards.model.AuraColor;

public abstract class ColorTokensWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum's constant count. Any slot not assigned below stays 0,
        // which colorFor treats as no match and throws.
        int[] mapping = new int[AuraColor.values().length];
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            // Each assignment sits in its own try, so a NoSuchFieldError in one leaves the others
            // in place.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            AuraColor.Companion companion = AuraColor.Companion;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
