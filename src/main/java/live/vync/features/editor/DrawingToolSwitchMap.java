/*
 * Builds at class initialisation a table from DrawingTool ordinal to case number: PEN 1, MARKER 2,
 * PENCIL 3, ERASER 4, FOUNTAIN_PEN 5, and 0 for any other constant.
 */
package live.vync.features.editor;

import live.vync.features.editor.models.DrawingTool;

public abstract class DrawingToolSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] drawingTools = new int[DrawingTool.values().length];
        try {
            drawingTools[DrawingTool.PEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // MARKER is 2 here but 1 in AdjustmentAndDrawingSwitchMaps, so the two tables cannot
            // be used in place of each other.
            drawingTools[DrawingTool.MARKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            drawingTools[DrawingTool.PENCIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            drawingTools[DrawingTool.ERASER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            drawingTools[DrawingTool.FOUNTAIN_PEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = drawingTools;
    }
}
