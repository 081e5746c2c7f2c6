/*
 * Fills a table indexed by PinnedError ordinal with case numbers for switching over that enum, set
 * once when the class loads.
 */
package live.vync.features.messaging.pinned;

public abstract class PinnedErrorMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots 0, 1 and 2 receive 1, 2 and 3 by fixed position rather than by ordinal lookup; any
        // further slot stays 0.
        int[] mapping = new int[PinnedError.values().length];
        try {
            PinnedError forbidden = PinnedError.Forbidden;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PinnedError forbidden = PinnedError.Forbidden;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PinnedError forbidden = PinnedError.Forbidden;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
