/*
 * Maps the ordinal of each RepliesPlusAction constant to a fixed case number from 1 to 4 for
 * switch statements. Any constant not listed keeps the value 0.
 */
package live.vync.features.home.components;

import live.social.features.home.models.RepliesPlusAction;

public abstract class RepliesPlusActionMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RepliesPlusAction.values().length];
        // Each lookup is guarded, so a missing constant leaves its slot at 0 instead of breaking
        // class initialisation.
        try {
            mapping[RepliesPlusAction.Fetch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RepliesPlusAction.RevealMore.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RepliesPlusAction.Reply.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RepliesPlusAction.Ignore.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
