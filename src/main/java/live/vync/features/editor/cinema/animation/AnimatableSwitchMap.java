/*
 * Static table mapping each AnimatableProperty ordinal to a switch case number, one higher than
 * the ordinal. For example, ordinal 0 becomes case 1 and ordinal 4 becomes case 5.
 */
package live.vync.features.editor.cinema.animation;

public abstract class AnimatableSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots left unwritten stay 0 and so fall to a switch's default branch.
        int[] iArr = new int[AnimatableProperty.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
