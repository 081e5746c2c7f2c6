/*
 * Builds, when the class loads, a table that turns a CommunityFilter position into a switch case
 * number.
 */
package live.vync.features.communities.viewmodel;

import filters.CommunityFilter;

public abstract class CommunityFilterMapping {
    // Maps CommunityFilter ordinals to switch case indices.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from CommunityFilter.values(), so writes to slots 0 to 3 need at least four
        // constants; an index error is not caught here, and any slots past 3 stay 0.
        int[] mapping = new int[CommunityFilter.values().length];
        try {
            CommunityFilter filter = CommunityFilter.ALL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CommunityFilter filter = CommunityFilter.ALL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CommunityFilter filter = CommunityFilter.ALL;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CommunityFilter filter = CommunityFilter.ALL;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
