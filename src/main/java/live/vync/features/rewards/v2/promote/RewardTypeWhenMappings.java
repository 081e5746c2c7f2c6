/*
 * Builds, once at class load, a table sized to RewardType's constant count that maps ordinals 0 to
 * 4 to the values 1 to 5. Each store is guarded, so a NoSuchFieldError leaves its slot at 0. A
 * consumer indexes rewardTypeMapping by ordinal, so ordinal 2 yields 3; any slot past index 4
 * stays 0.
 */
package live.vync.features.rewards.v2.promote;

import live.vync.features.rewards.v2.RewardType;
import live.vync.features.rewards.v2.RewardTypeCompanion;

// Maps enum ordinals to the branch indices used by switch statements.
public abstract class RewardTypeWhenMappings {
    public static final int[] rewardTypeMapping;

    static {
        int[] iArr = new int[RewardType.values().length];
        // Each of the five stores is wrapped separately, so one failure does not stop the
        // remaining stores.
        try {
            RewardTypeCompanion companion = RewardType.Companion;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            RewardTypeCompanion companion = RewardType.Companion;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            RewardTypeCompanion companion = RewardType.Companion;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            RewardTypeCompanion companion = RewardType.Companion;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            RewardTypeCompanion companion = RewardType.Companion;
            iArr[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
        rewardTypeMapping = iArr;
    }
}
