/*
 * Builds a StreakDayKind table on class load, sized by its values() length. Slot i holds i + 1, so
 * slot 0 maps to 1 and slot 3 maps to 4.
 */
package live.vync.features.rewards.v2.streak;

import model.StreakDayKind;
import model.StreakDayKindCompanion;

public abstract class StreakEnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[StreakDayKind.values().length];
        // A NoSuchFieldError from reading the Companion field leaves just that slot at 0, and the
        // other slots are still set.
        try {
            StreakDayKindCompanion companion = StreakDayKind.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            StreakDayKindCompanion companion = StreakDayKind.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            StreakDayKindCompanion companion = StreakDayKind.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            StreakDayKindCompanion companion = StreakDayKind.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
