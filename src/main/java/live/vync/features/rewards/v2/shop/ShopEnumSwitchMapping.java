/*
 * Builds, once at class load, an array from RewardsV2Type ordinals to the branch numbers 1 through
 * 9. Each slot is filled in its own try block, so a NoSuchFieldError leaves only that slot at 0
 * and does not stop the rest.
 */
package live.vync.features.rewards.v2.shop;

import live.vync.features.rewards.v2.RewardsV2Type;
import live.vync.features.rewards.v2.RewardsV2TypeCompanion;

/**
 * Maps the ordinals of {@link RewardsV2Type} to the branch numbers used by {@code when} blocks in this package.
 */
public abstract class ShopEnumSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values().length, and the writes cover indices 0 to 8. The enum
        // therefore needs at least nine constants, and any slot past the ninth stays 0.
        int[] mapping = new int[RewardsV2Type.values().length];
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            // Ordinal i maps to i + 1, so ordinal 0 goes to branch 1 and ordinal 8 to branch 9; no
            // written slot holds 0.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            RewardsV2TypeCompanion companion = RewardsV2Type.Companion;
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
