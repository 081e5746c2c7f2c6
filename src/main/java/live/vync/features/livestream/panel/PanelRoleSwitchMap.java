/*
 * Builds a static int table with one slot per PanelRole value and fills positions 0 to 3 with the
 * case numbers 1 to 4. Each write sits in its own try block that swallows NoSuchFieldError, so one
 * failed lookup leaves its slot at 0 and the remaining writes still run.
 */
package live.vync.features.livestream.panel;

/** Ordinal lookup table for switches over {@link PanelRole}. */
public abstract class PanelRoleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PanelRole.values().length];
        try {
            PanelRole role = PanelRole.HOST;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            PanelRole role = PanelRole.HOST;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            PanelRole role = PanelRole.HOST;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            PanelRole role = PanelRole.HOST;
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
