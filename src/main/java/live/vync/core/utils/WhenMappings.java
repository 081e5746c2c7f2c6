/*
 * Fills a table, indexed by DurationUnit ordinal, with the branch numbers that DurationFormatter
 * switches on.
 */
package live.vync.core.utils;

// Maps DurationUnit ordinals to the branches used by DurationFormatter.
public abstract class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum's constant count. Only ordinals 0 through 4 receive a branch, ordinal
        // n getting n+1, and any further slot stays 0.
        int[] mapping = new int[DurationUnit.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
