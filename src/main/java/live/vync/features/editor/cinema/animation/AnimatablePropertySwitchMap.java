/*
 * Builds two static lookup tables that turn an enum ordinal into a small case number for switch
 * statements. The first covers AnimatableProperty in a shuffled order, and the second covers
 * AnimationSourceMode as ordinal plus one.
 */
package live.vync.features.editor.cinema.animation;

public abstract class AnimatablePropertySwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by the enum's constant count; any ordinal not written below keeps 0, which matches
        // no case.
        int[] iArr = new int[AnimatableProperty.values().length];
        try {
            // Ordinal 2 maps to case 1, ordinal 4 to case 2, ordinal 0 to case 3, ordinal 1 to
            // case 4 and ordinal 3 to case 5.
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] sourceModes = new int[AnimationSourceMode.values().length];
        try {
            sourceModes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceModes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = sourceModes;
    }
}
