/*
 * Forwards a post id and an extra string to a callback, then forces an impression for that id on
 * the view tracker.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.utils.FeedViewTracker;

public final class ViewTrackingAction implements Function2 {
    public final Function2 callback;
    public final FeedViewTracker tracker;

    public ViewTrackingAction(Function2 callback, FeedViewTracker tracker) {
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        String id = (String) first;
        String extra = (String) second;
        this.callback.invoke(id, extra);
        // This runs after the callback, so the impression is recorded only if the callback returns
        // without throwing.
        this.tracker.forceImpression(id);
        return Unit.INSTANCE;
    }
}
