/*
 * Maps AgeGateStatus ordinals to case numbers once, when the class loads: ordinal 0 to 1, ordinal
 * 1 to 2, and any others to 0.
 */
package live.vync.features.wallet;

public abstract class WalletEnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AgeGateStatus.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
