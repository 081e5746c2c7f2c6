/*
 * Builds a static lookup table that maps each AdjustmentTool constant's ordinal to a fixed case
 * number from 1 to 15, so code can switch on a stable int instead of on the ordinal itself. The
 * table is filled once, in the static initializer, and published only after every entry has been
 * tried.
 */
package live.vync.features.editor.cinema.panels;

import live.vync.features.editor.models.AdjustmentTool;

public abstract class AdjustmentToolMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal has a slot. A slot left at 0 means the tool has no
        // case number.
        int[] mapping = new int[AdjustmentTool.values().length];
        // Each entry sits in its own try block. If a constant cannot be found at run time, only
        // its slot stays 0 and the remaining tools are still mapped. For example, BRIGHTNESS
        // always reads 1 wherever its ordinal falls.
        try {
            mapping[AdjustmentTool.BRIGHTNESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.CONTRAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.SATURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.EXPOSURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.BRILLIANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.HIGHLIGHTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.SHADOWS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.BLACK_POINT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.VIBRANCE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.TEMP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.TINT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.SHARPNESS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.DEFINITION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.NOISE_REDUCTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdjustmentTool.VIGNETTE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Assigned last, so readers of the field only see the fully populated array.
        $EnumSwitchMapping$0 = mapping;
    }
}
