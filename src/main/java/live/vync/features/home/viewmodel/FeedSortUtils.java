/*
 * Static helpers that return an ActivityTab: either a fixed default or the tab at a given position
 * in ActivityTab.ALL.
 */
package live.vync.features.home.viewmodel;

import kotlin.collections.CollectionsKt;

public final class FeedSortUtils {
    public static ActivityTab defaultSort() {
        return ActivityTab.DEFAULT;
    }

    public static ActivityTab fromIndex(int index) {
        // A negative or out-of-range index returns null instead of throwing.
        return (ActivityTab) CollectionsKt.getOrNull(ActivityTab.ALL, index);
    }
}
