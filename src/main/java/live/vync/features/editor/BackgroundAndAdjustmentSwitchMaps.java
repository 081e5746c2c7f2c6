/*
 * Holds two ordinal-to-case tables filled once at class initialisation: one for BackgroundMode
 * with NONE, COLOR, BLUR and IMAGE numbered 1 to 4, and one for AdjustmentTool covering only
 * BRIGHTNESS, CONTRAST and SATURATION as 1 to 3.
 */
package live.vync.features.editor;

import live.vync.features.editor.models.AdjustmentTool;
import live.vync.features.editor.models.BackgroundMode;

public abstract class BackgroundAndAdjustmentSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] backgroundModes = new int[BackgroundMode.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so only its slot
        // stays 0.
        try {
            backgroundModes[BackgroundMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundModes[BackgroundMode.COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundModes[BackgroundMode.BLUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundModes[BackgroundMode.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = backgroundModes;
        // This table is separate from the one in AdjustmentAndDrawingSwitchMaps; every
        // AdjustmentTool beyond the first three stays 0 here, so a lookup for VIGNETTE gives 0
        // rather than 15.
        int[] adjustmentTools = new int[AdjustmentTool.values().length];
        try {
            adjustmentTools[AdjustmentTool.BRIGHTNESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.CONTRAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.SATURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = adjustmentTools;
    }
}
