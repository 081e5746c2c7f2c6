/*
 * Builds two lookup tables when the class loads, one for member roles and one for people filters.
 * Each table turns an enum ordinal into a one-based case number. PeopleFilterChipLabel switches on
 * the filter table to choose its label text.
 */
package live.vync.features.communities.screens;

import people.MemberRole;
import people.MemberRoleCompanion;
import app.feed.reports.PeopleFilter;

// Maps enum ordinals to the case numbers used by the screen's switches
public abstract class CommunityEnumMappings {
    /**
     * Role table: ordinals 0, 1 and 2 map to cases 1, 2 and 3. A slot left at 0 falls to a
     * switch's default branch.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The arrays are sized from values(), so the writes below need at least three roles and
        // four filters. Only NoSuchFieldError is caught, so a shorter enum makes the initializer
        // throw.
        int[] roleMapping = new int[MemberRole.values().length];
        try {
            MemberRoleCompanion companion = MemberRole.Companion;
            roleMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MemberRoleCompanion companion = MemberRole.Companion;
            roleMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MemberRoleCompanion companion = MemberRole.Companion;
            roleMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = roleMapping;
        // Filter table: for example, ordinal 3 maps to case 4, which PeopleFilterChipLabel turns
        // into the members label.
        int[] filterMapping = new int[PeopleFilter.values().length];
        try {
            PeopleFilter filter = PeopleFilter.ALL;
            filterMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PeopleFilter filter = PeopleFilter.ALL;
            filterMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PeopleFilter filter = PeopleFilter.ALL;
            filterMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PeopleFilter filter = PeopleFilter.ALL;
            filterMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = filterMapping;
    }
}
