package live.vync.features.cylara.components.molecules;

import live.vync.features.cylara.models.CylaRaRole;

/** Maps {@link ParticipantBadge} and {@link CylaRaRole} ordinals to the branch indices of switches on them. */
public abstract class HandRoleSwitchMapping {
    /**
     * Indexed by ParticipantBadge ordinal. Slots 0, 1 and 2 map to branches 1, 2 and 3, and the
     * array length follows values().
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] badgeMapping = new int[ParticipantBadge.values().length];
        try {
            ParticipantBadge badge = ParticipantBadge.HAND;
            badgeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ParticipantBadge badge = ParticipantBadge.HAND;
            badgeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ParticipantBadge badge = ParticipantBadge.HAND;
            badgeMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = badgeMapping;
        // Indexed by CylaRaRole ordinal: HOST maps to branch 1 and COHOST to 2. Every other
        // role stays 0, which selects a switch's default branch.
        int[] roleMapping = new int[CylaRaRole.values().length];
        try {
            roleMapping[CylaRaRole.HOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleMapping[CylaRaRole.COHOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = roleMapping;
    }
}
