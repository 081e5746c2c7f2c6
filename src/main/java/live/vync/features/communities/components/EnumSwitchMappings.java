/*
 * Builds a lookup from CommunityRole ordinal to switch case number. Ordinal 0 maps to 1 and
 * ordinal 1 maps to 2, while any further ordinals keep 0.
 */
package live.vync.features.communities.components;

import app.feed.reports.CommunityRole;
import app.feed.reports.RoleParser;

public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the current number of CommunityRole values, so a role added later simply reads
        // 0.
        int[] iArr = new int[CommunityRole.values().length];
        try {
            RoleParser companion = CommunityRole.Companion;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RoleParser companion = CommunityRole.Companion;
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
