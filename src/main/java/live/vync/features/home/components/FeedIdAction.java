/*
 * Wraps a feed and a one-argument callback into a no-argument action that passes the feed's id to
 * the callback and returns Unit.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.Feed;

public final class FeedIdAction implements Function0 {
    public final int variant;
    public final Feed feed;
    public final Function1 callback;

    public FeedIdAction(int i, Function1 function1, Feed feed) {
        this.variant = i;
        this.callback = function1;
        this.feed = feed;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Feed feed = this.feed;
        Function1 function1 = this.callback;
        // All four branches do the same work, so the variant has no effect on behaviour. The
        // callback must be non-null in every case, and getId is read when the action runs, not
        // when it is built.
        switch (i) {
            case 0:
                function1.invoke(feed.getId());
                return Unit.INSTANCE;
            case 1:
                function1.invoke(feed.getId());
                return Unit.INSTANCE;
            case 2:
                function1.invoke(feed.getId());
                return Unit.INSTANCE;
            default:
                function1.invoke(feed.getId());
                return Unit.INSTANCE;
        }
    }
}
