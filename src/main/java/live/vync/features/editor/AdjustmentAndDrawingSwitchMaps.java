/*
 * Builds two lookup tables, filled once when the class is first initialised, that turn an enum
 * constant's ordinal into a small case number: one for AdjustmentTool and one for DrawingTool.
 * Each constant's entry is written in its own guarded step, and each finished array is then stored
 * in its public field.
 */
package live.vync.features.editor;

import live.vync.features.editor.models.AdjustmentTool;
import live.vync.features.editor.models.DrawingTool;

public abstract class AdjustmentAndDrawingSwitchMaps {
    /**
     * Indexed by AdjustmentTool ordinal; holds 1 to 15 for the fifteen listed tools and 0 for any
     * constant not listed.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by DrawingTool ordinal; MARKER maps to 1, PENCIL to 2, and every other drawing tool
     * stays 0.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values().length so every current constant has a slot, even one that no entry
        // below covers.
        int[] adjustmentTools = new int[AdjustmentTool.values().length];
        try {
            // Each store sits in its own try, so a constant missing at run time, which raises
            // NoSuchFieldError, skips only that entry and leaves its slot at 0 instead of failing
            // class initialisation.
            adjustmentTools[AdjustmentTool.BRIGHTNESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.CONTRAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.SATURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.EXPOSURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.BRILLIANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.HIGHLIGHTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.SHADOWS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.BLACK_POINT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.VIBRANCE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.TEMP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.TINT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.SHARPNESS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.DEFINITION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.NOISE_REDUCTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            adjustmentTools[AdjustmentTool.VIGNETTE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all fifteen entries are attempted, so the field holds a fully built
        // table.
        $EnumSwitchMapping$0 = adjustmentTools;
        int[] drawingTools = new int[DrawingTool.values().length];
        try {
            // Numbering restarts at 1 for this table; these numbers belong to DrawingTool and are
            // unrelated to the adjustment numbers above.
            drawingTools[DrawingTool.MARKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            drawingTools[DrawingTool.PENCIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = drawingTools;
    }
}
