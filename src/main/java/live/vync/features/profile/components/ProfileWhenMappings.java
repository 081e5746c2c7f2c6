/*
 * Builds a lookup table from ProfileMode ordinal to switch case number: ordinal 0 maps to 1,
 * ordinal 1 to 2, and any later ordinal stays 0.
 */
package live.vync.features.profile.components;

public abstract class ProfileWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[enums.ProfileMode.values().length];
        try {
            enums.ProfileMode.Companion companion = enums.ProfileMode.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            enums.ProfileMode.Companion companion = enums.ProfileMode.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
