/*
 * Built once when the class loads. The table maps TransitionType ordinals 0 to 6 to the numbers 1
 * to 7, which switch statements use to pick a branch.
 */
package live.vync.features.editor.cinema;

public abstract class TransitionTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Maps each TransitionType ordinal to its branch number in switch statements.
    static {
        // Sized from the enum's constant count. Any slot left unset stays 0 and matches no
        // numbered branch.
        int[] iArr = new int[TransitionType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            // Example: ordinal 3 is stored as 4, so a switch on that constant takes its fourth
            // branch.
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[6] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
