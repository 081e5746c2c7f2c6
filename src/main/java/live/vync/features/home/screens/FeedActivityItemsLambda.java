/*
 * Composable item callback that delegates to one of two FeedActivityScreenKt item functions with
 * the stored list, index and flags and the Composer it receives. Mode 0 renders
 * activityItemContent, and any other mode renders notificationItemContent. The second invoke
 * argument is ignored.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Item content of the activity screen lists; {@code mode} picks the list. */
public final class FeedActivityItemsLambda implements Function2 {
    public final List feedItems;
    public final int index;
    public final int flags;
    public final int mode;
    public FeedActivityItemsLambda(List feedItems, int index, int flags, int mode) {
        this.feedItems = feedItems; this.index = index; this.flags = flags; this.mode = mode;
    }
    @Override public Object invoke(Object o1, Object o2) {
            Composer c = (Composer) o1;
            // The stored flags are used as the changed mask instead of any value passed at invoke
            // time.
            int changed = this.flags;
        return mode == 0
                ? FeedActivityScreenKt.activityItemContent(feedItems, index, c, changed)
                : FeedActivityScreenKt.notificationItemContent(feedItems, index, c, changed);
    }
}
