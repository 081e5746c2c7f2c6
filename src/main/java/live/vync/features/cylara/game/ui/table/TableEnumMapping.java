/*
 * Builds a static int table sized to the number of SpotlightKind constants, writing 1, 2 and 3
 * into positions 0, 1 and 2; any other position keeps 0.
 */
package live.vync.features.cylara.game.ui.table;

public abstract class TableEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SpotlightKind.values().length];
        try {
            SpotlightKind kind = SpotlightKind.HAND;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SpotlightKind kind = SpotlightKind.HAND;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SpotlightKind kind = SpotlightKind.HAND;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
