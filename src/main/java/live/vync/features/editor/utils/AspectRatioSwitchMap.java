/*
 * Builds a lookup table, indexed by AspectRatio ordinal, that gives each of the six listed ratios
 * a case number from 1 to 6 for switch statements. Each assignment sits in its own try, so a
 * constant missing at run time leaves its slot at 0 instead of failing class initialisation.
 */
package live.vync.features.editor.utils;

import live.vync.features.editor.models.AspectRatio;

public abstract class AspectRatioSwitchMap {
    /**
     * SQUARE through FREE hold 1 through 6 in the order assigned below, and any other ordinal
     * reads 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AspectRatio.values().length];
        try {
            mapping[AspectRatio.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AspectRatio.RATIO_4_3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AspectRatio.RATIO_3_4.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AspectRatio.RATIO_16_9.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AspectRatio.ORIGINAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AspectRatio.FREE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
