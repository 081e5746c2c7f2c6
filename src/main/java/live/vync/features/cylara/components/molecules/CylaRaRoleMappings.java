package live.vync.features.cylara.components.molecules;

import live.social.features.cylara.CylaRaStatus;
import live.vync.features.cylara.models.CylaRaRole;

/* Ordinal lookup tables used by when-expressions over CylaRaStatus and CylaRaRole. */
public abstract class CylaRaRoleMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from the enum's constant count when the class loads; any slot left unset stays 0,
        // which matches no branch.
        int[] statusMapping = new int[CylaRaStatus.values().length];
        try {
            CylaRaStatus status = CylaRaStatus.HOSTING;
            statusMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaStatus status = CylaRaStatus.HOSTING;
            statusMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaStatus status = CylaRaStatus.HOSTING;
            statusMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaStatus status = CylaRaStatus.HOSTING;
            statusMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CylaRaStatus status = CylaRaStatus.HOSTING;
            statusMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
        // Indexed by ordinal, so reordering CylaRaRole keeps each constant on its branch
        // number, 1 for HOST through 4 for AUDIENCE. A constant missing at runtime throws
        // NoSuchFieldError, which is swallowed and leaves its slot 0.
        int[] roleMapping = new int[CylaRaRole.values().length];
        try {
            roleMapping[CylaRaRole.HOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleMapping[CylaRaRole.COHOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roleMapping[CylaRaRole.SPEAKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            roleMapping[CylaRaRole.AUDIENCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = roleMapping;
    }
}
