package live.vync.features.cylara.components.molecules;

import live.vync.features.cylara.models.CylaRaRole;

/**
 * Lookup table from CylaRaRole ordinal to branch number 1–4. Ordinals not listed read 0.
 */
public abstract class CylaRaRoleMapping {
    // Maps CylaRaRole ordinals to when-branch indices.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum at class load, so new constants get a slot that reads 0.
        int[] iArr = new int[CylaRaRole.values().length];
        // Each catch lets the table still build if a constant is missing at run time; that slot
        // stays 0.
        try {
            iArr[CylaRaRole.SPEAKER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CylaRaRole.COHOST.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CylaRaRole.HOST.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[CylaRaRole.AUDIENCE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
