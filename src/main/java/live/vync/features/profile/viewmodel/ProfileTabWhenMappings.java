/*
 * Builds a static int table sized to ProfileTab's constants, with entry 1 set to 1 and every other
 * entry left 0.
 */
package live.vync.features.profile.viewmodel;

public abstract class ProfileTabWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProfileTab.values().length];
        try {
            TabCompanion companion = ProfileTab.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
