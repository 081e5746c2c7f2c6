package live.social.features.cylara.chat;

import live.vync.features.cylara.models.CylaRaRole;

/** Ordinal lookup table for switches over CylaRaRole. */
public abstract class ChatRoleSwitchMap {
    /**
     * Indexed by ordinal: HOST maps to 1 and COHOST to 2, the reverse of CylaRaRoleSwitchMap.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CylaRaRole.values().length];
        // Catching NoSuchFieldError keeps the table usable if a constant is missing at runtime.
        try {
            iArr[CylaRaRole.HOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CylaRaRole.COHOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
