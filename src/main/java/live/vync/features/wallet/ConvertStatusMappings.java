/*
 * Builds two lookup tables once, when the class initialises, that map enum ordinals to case
 * numbers from 1 to 5; any slot that is not assigned stays 0.
 */
package live.vync.features.wallet;

public abstract class ConvertStatusMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by ConvertStatus.values(), so there is one slot per constant; the order is
        // reversed, so ordinal 0 maps to 5 and ordinal 4 maps to 1.
        int[] iArr = new int[ConvertStatus.values().length];
        try {
            iArr[4] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[3] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[1] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[0] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Here the order is direct: ConvertError ordinal n maps to n + 1, so ordinal 2 gives 3.
        int[] errorArr = new int[ConvertError.values().length];
        try {
            errorArr[0] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            errorArr[1] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            errorArr[2] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            errorArr[3] = 4;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            errorArr[4] = 5;
        } catch (NoSuchFieldError unused10) {
        }
        $EnumSwitchMapping$1 = errorArr;
    }
}
