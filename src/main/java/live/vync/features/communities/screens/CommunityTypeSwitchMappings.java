/*
 * Builds a lookup table, sized to the number of CommunityFeedItemFilter values, that maps filter
 * positions to switch case numbers. It is filled once, when the class is first initialized.
 */
package live.vync.features.communities.screens;

import filters.CommunityFeedItemFilter;
import filters.CommunityFeedItemFilterCompanion;

public abstract class CommunityTypeSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CommunityFeedItemFilter.values().length];
        try {
            CommunityFeedItemFilterCompanion companion = CommunityFeedItemFilter.Companion;
            // Positions 1 and 2 map to cases 1 and 2 and every other entry stays 0; a
            // NoSuchFieldError is caught, leaving that slot at 0.
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CommunityFeedItemFilterCompanion companion = CommunityFeedItemFilter.Companion;
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
