/*
 * Builds two static lookup tables. One is sized by ExportDestination and fills ordinal slots 0 and
 * 1 with 1 and 2. The other is sized by ExportResolution and gives RES_2160P the value 1, leaving
 * every other resolution at 0.
 */
package live.vync.features.editor.cinema.panels;

import live.vync.features.editor.models.ExportResolution;

public abstract class ExportResolutionMapping {

    public static final int[] $EnumSwitchMapping$0;

    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] destinations = new int[ExportDestination.values().length];
        try {
            ExportDestination destination = ExportDestination.USE_IN_VYNC;
            // The slot is fixed at 0, not taken from an ordinal. It is written only if reading
            // USE_IN_VYNC does not throw.
            destinations[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ExportDestination destination = ExportDestination.USE_IN_VYNC;
            destinations[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = destinations;
        int[] resolutions = new int[ExportResolution.values().length];
        try {
            // Only RES_2160P is mapped, so any other resolution reads 0.
            resolutions[ExportResolution.RES_2160P.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = resolutions;
    }
}
