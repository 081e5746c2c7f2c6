/*
 * Builds an array indexed by CylaRaRole ordinal that maps COHOST to 1, HOST to 2 and every other
 * role to 0.
 */
package live.social.features.cylara;

import live.vync.features.cylara.models.CylaRaRole;

/** Ordinal lookup table for switches over CylaRaRole. */
public abstract class CylaRaRoleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CylaRaRole.values().length];
        // Each store catches NoSuchFieldError, so a constant missing at runtime leaves its slot 0
        // and class setup still completes.
        try {
            iArr[CylaRaRole.COHOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CylaRaRole.HOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
