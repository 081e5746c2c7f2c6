/*
 * Builds a lookup table from PollFreshness ordinals to branch numbers. Ordinal 2 maps to 1, 1 to
 * 2, 0 to 3 and 3 to 4. Any slot not listed stays 0 and falls to a switch's default branch.
 */
package live.vync.features.messaging.polls;

/* Maps PollFreshness ordinals to branch indices. */
public abstract class PollFreshnessWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array length follows the number of PollFreshness constants, so every index written
        // below must be less than that count.
        int[] mapping = new int[PollFreshness.values().length];
        // Each write has its own try, so a NoSuchFieldError leaves only that one slot at 0.
        try {
            PollFreshness state = PollFreshness.Stale;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PollFreshness state = PollFreshness.Stale;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PollFreshness state = PollFreshness.Stale;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PollFreshness state = PollFreshness.Stale;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
