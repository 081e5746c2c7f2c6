/*
 * Builds two static lookup arrays once, when the class is first loaded. Positions 0, 1 and 2 get
 * 1, 2 and 3, so position n holds n + 1, and any position left unset stays 0.
 */
package live.vync.features.livestream.battle.ui;

import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.BattleSideCompanion;

// Ordinal tables used by the `when` expressions over SizeVariant and BattleSide.
public abstract class BattleWhenMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The arrays are sized from values().length, so SizeVariant needs at least three constants
        // and BattleSide at least two; otherwise the writes throw ArrayIndexOutOfBoundsException,
        // which the catches do not handle.
        int[] sizeMapping = new int[SizeVariant.values().length];
        // Catching NoSuchFieldError means a failed constant lookup leaves that slot at 0 instead
        // of stopping class loading.
        try {
            SizeVariant size = SizeVariant.SMALL;
            sizeMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SizeVariant size = SizeVariant.SMALL;
            sizeMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SizeVariant size = SizeVariant.SMALL;
            sizeMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = sizeMapping;
        int[] sideMapping = new int[BattleSide.values().length];
        try {
            BattleSideCompanion companion = BattleSide.Companion;
            sideMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BattleSideCompanion companion = BattleSide.Companion;
            sideMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = sideMapping;
    }
}
