/*
 * Builds a lookup table, indexed by the position of each AnimatedProperty constant, that turns
 * positions 0 through 4 into case numbers 1 through 5, while any other slot stays 0. Each
 * assignment sits in its own try block, so a NoSuchFieldError leaves only that slot at 0.
 */
package live.vync.features.editor.cinema.animation;

public abstract class AnimatedPropertySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AnimatedProperty.values().length];
        try {
            AnimatableProperty$Companion companion = AnimatedProperty.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AnimatableProperty$Companion companion = AnimatedProperty.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AnimatableProperty$Companion companion = AnimatedProperty.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AnimatableProperty$Companion companion = AnimatedProperty.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AnimatableProperty$Companion companion = AnimatedProperty.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all five slots have been tried.
        $EnumSwitchMapping$0 = mapping;
    }
}
