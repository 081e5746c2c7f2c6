/*
 * Builds a lookup table, filled once in the static initializer, that turns an ActivityTab ordinal
 * into a one-based branch number: ordinals 0, 1 and 2 map to 1, 2 and 3.
 */
package live.vync.features.home.screens;

import live.vync.features.home.viewmodel.ActivityTab;
import live.vync.features.home.viewmodel.FeedSortUtils;

// Maps ActivityTab ordinals to when-branch indices
public abstract class ActivityTabMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's current value count, so any slot not assigned below keeps the
        // default 0.
        int[] mapping = new int[ActivityTab.values().length];
        try {
            FeedSortUtils companion = ActivityTab.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FeedSortUtils companion = ActivityTab.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FeedSortUtils companion = ActivityTab.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
