/*
 * Builds, once at class load, the ordinal-to-branch tables that the livestream switches read. A
 * table holds 0 for any ordinal it has no entry for, and a switch sends 0 to its default branch.
 */
package live.vync.features.livestream.components.organisms;

import live.vync.features.livestream.battle.ui.BattleScreenMode;
import live.vync.features.livestream.components.molecules.LivestreamChatContext;

/** Maps enum ordinals to the branch numbers used by switches on those enums. */
public abstract class LivestreamEnumMappings {
    /**
     * Sized to BattleScreenMode's constant count; ordinals 0 to 4 map to branches 1 to 5.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[BattleScreenMode.values().length];
        // Each write is wrapped so that a NoSuchFieldError from a missing enum constant leaves
        // that entry at 0 instead of failing class loading.
        try {
            BattleScreenMode mode = BattleScreenMode.CHALLENGE;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BattleScreenMode mode = BattleScreenMode.CHALLENGE;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BattleScreenMode mode = BattleScreenMode.CHALLENGE;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BattleScreenMode mode = BattleScreenMode.CHALLENGE;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            BattleScreenMode mode = BattleScreenMode.CHALLENGE;
            iArr[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Only ordinals 1 and 2 get entries, so ordinal 0 stays 0 and falls to the default branch.
        // For example, ordinal 2 maps to branch 2.
        int[] iArr2 = new int[LivestreamChatContext.values().length];
        try {
            LivestreamChatContext context = LivestreamChatContext.REPLY;
            iArr2[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            LivestreamChatContext context = LivestreamChatContext.REPLY;
            iArr2[2] = 2;
        } catch (NoSuchFieldError unused) {
        }
        // The entries at indexes 1 and 2 need LivestreamChatContext to have at least three
        // constants; otherwise the array is too short for them.
        $EnumSwitchMapping$1 = iArr2;
    }
}
