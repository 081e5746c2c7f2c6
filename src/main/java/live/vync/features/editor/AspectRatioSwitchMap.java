/*
 * Builds a lookup table from each AspectRatio constant's ordinal to a fixed case number from 1 to
 * 6, which a switch over AspectRatio can use to branch.
 */
package live.vync.features.editor;

import live.vync.features.editor.models.AspectRatio;

public abstract class AspectRatioSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AspectRatio.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at runtime raises
            // NoSuchFieldError for that entry alone and the rest still fill in; any ordinal left
            // unassigned keeps the array default of 0.
            mapping[AspectRatio.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AspectRatio.RATIO_4_3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AspectRatio.RATIO_3_4.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AspectRatio.RATIO_16_9.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AspectRatio.ORIGINAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AspectRatio.FREE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
