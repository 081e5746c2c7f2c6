/*
 * Builds two int lookup tables at class load, sized by the BattleSide and BattleRequestType value
 * counts. Each write has its own NoSuchFieldError catch, so a failed write leaves a 0.
 */
package live.vync.features.livestream.battle.ui;

import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.BattleSideCompanion;

public abstract class BattleEnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] is = new int[BattleSide.values().length];
        try {
            BattleSideCompanion companion = BattleSide.Companion;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BattleSideCompanion companion = BattleSide.Companion;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[BattleRequestType.values().length];
        try {
            BattleRequestType requestType = BattleRequestType.CHALLENGE;
            // In this second table only slots 3 and 0 are written, with 1 and 2; every other slot
            // stays 0.
            is1[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BattleRequestType requestType = BattleRequestType.CHALLENGE;
            is1[0] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = is1;
    }
}
