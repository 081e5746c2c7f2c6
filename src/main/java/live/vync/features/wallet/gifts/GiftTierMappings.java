/*
 * Builds a table that maps each GiftTier ordinal to a one-based case number (1, 2, 3) for use by
 * switch statements.
 */
package live.vync.features.wallet.gifts;

/** Switch table for {@link GiftTier}, indexed by ordinal. */
public abstract class GiftTierMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the current enum count; any slot the blocks below leave unset stays 0, which
        // matches no case.
        int[] mapping = new int[GiftTier.values().length];
        try {
            // Each slot is filled in its own try block, so a NoSuchFieldError is swallowed and
            // leaves only that slot at 0.
            GiftTierCompanion companion = GiftTier.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            GiftTierCompanion companion = GiftTier.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GiftTierCompanion companion = GiftTier.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
