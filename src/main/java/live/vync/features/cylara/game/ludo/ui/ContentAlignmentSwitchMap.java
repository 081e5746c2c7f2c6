/*
 * Builds a fixed table, filled once when the class loads, that turns a ContentAlignment ordinal
 * into a small case label for switch statements.
 */
package live.vync.features.cylara.game.ludo.ui;

public abstract class ContentAlignmentSwitchMap {
    /** Maps ContentAlignment ordinals to switch case labels. */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinals 0, 2, 1 and 3 receive labels 1, 2, 3 and 4, so ordinal 2 maps to label 2 and
        // ordinal 1 maps to label 3. Any slot left unset stays 0. Each store sits in its own try
        // block, so a NoSuchFieldError skips only that entry.
        int[] mapping = new int[ContentAlignment.values().length];
        try {
            ContentAlignment alignment = ContentAlignment.TOP_LEADING;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentAlignment alignment = ContentAlignment.TOP_LEADING;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentAlignment alignment = ContentAlignment.TOP_LEADING;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ContentAlignment alignment = ContentAlignment.TOP_LEADING;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
