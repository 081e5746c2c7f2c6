/*
 * Lookup table from a reward category's ordinal to a branch number from 1 to 6, for switching on
 * categories. It is built once, when the class loads.
 */
package live.vync.features.rewards.screens;

import live.social.features.rewards.models.RewardCategory;

public abstract class RewardCategoryMappings {
    // Maps each category's ordinal to its branch number in a when-expression.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to every category, so any category not assigned below keeps 0, which matches no
        // numbered branch.
        int[] mapping = new int[RewardCategory.values().length];
        // Each store sits in its own try, so a NoSuchFieldError for one constant at run time is
        // ignored and the remaining entries are still filled.
        try {
            mapping[RewardCategory.BADGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RewardCategory.VISIBILITY_BOOST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RewardCategory.LEADER_STATUS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RewardCategory.CUSTOM_COLOR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RewardCategory.LEARNING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RewardCategory.BETA_ACCESS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
