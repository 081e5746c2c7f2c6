/*
 * Builds two lookup tables once, when the class is initialized, that map an enum constant's
 * ordinal to a case number starting at 1: one for CinemaPanel and one for AspectRatio. Code can
 * index a table by ordinal and switch on the int it reads, and a slot left at 0 matches no listed
 * case.
 */
package live.vync.features.editor.cinema.panels;

import live.vync.features.editor.cinema.CinemaPanel;
import live.vync.features.editor.models.AspectRatio;

public abstract class CinemaEnumMappings {
    /**
     * Indexed by CinemaPanel ordinal; slots 0 through 6 hold 1 through 7, so slot i reads i + 1.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] panelMapping = new int[CinemaPanel.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from one referenced constant skips
        // only that slot and leaves it 0, while the other slots are still filled.
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaPanel panel = CinemaPanel.NONE;
            panelMapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = panelMapping;
        int[] ratioMapping = new int[AspectRatio.values().length];
        try {
            ratioMapping[AspectRatio.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ratioMapping[AspectRatio.FREE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The slot is found by ordinal, so whatever ordinal SQUARE has, that slot holds 3,
            // whatever order the constants are declared in.
            ratioMapping[AspectRatio.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ratioMapping[AspectRatio.RATIO_4_3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ratioMapping[AspectRatio.RATIO_3_4.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ratioMapping[AspectRatio.RATIO_16_9.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = ratioMapping;
    }
}
