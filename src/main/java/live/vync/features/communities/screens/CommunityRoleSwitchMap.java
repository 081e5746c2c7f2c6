/*
 * Maps CommunityRoleKind ordinals to the switch labels 1 to 5: ordinal 0 maps to 1 and so on up to
 * ordinal 4 mapping to 5. Any slot left unset keeps the array default 0.
 */
package live.vync.features.communities.screens;

import types.CommunityRoleKind;
import types.CommunityRoleKindCompanion;

public abstract class CommunityRoleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array length follows the enum's constant count. Each assignment sits in its own try,
        // so a NoSuchFieldError while resolving the Companion leaves that slot at 0 instead of
        // failing class initialization.
        int[] mapping = new int[CommunityRoleKind.values().length];
        try {
            CommunityRoleKindCompanion companion = CommunityRoleKind.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            CommunityRoleKindCompanion companion = CommunityRoleKind.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            CommunityRoleKindCompanion companion = CommunityRoleKind.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            CommunityRoleKindCompanion companion = CommunityRoleKind.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            CommunityRoleKindCompanion companion = CommunityRoleKind.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
