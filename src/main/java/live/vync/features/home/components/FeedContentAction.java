/*
 * Builds a no-argument action that hands a feed's id and text to a two-argument callback. The
 * variant decides how a missing callback is treated and what is returned.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Feed;

public final class FeedContentAction implements Function0 {
    public final int variant;
    public final Function2 callback;
    public final Feed feed;

    public FeedContentAction(Function2 function2, Feed feed, int i) {
        this.variant = i;
        this.callback = function2;
        this.feed = feed;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Feed feed = this.feed;
        Function2 function2 = this.callback;
        // Passes the feed id and its content (empty when missing) to the callback.
        switch (i) {
            // Variant 0 calls the callback without a null check, so it needs a non-null callback,
            // and it returns Boolean.TRUE rather than Unit.
            case 0:
                String id = feed.getId();
                String str = feed.getContent();
                if (str == null) {
                    str = "";
                }
                function2.invoke(id, str);
                return Boolean.TRUE;
            default:
                // Every other variant returns Unit and does nothing when the callback is null.
                if (function2 != null) {
                    String id2 = feed.getId();
                    String str2 = feed.getContent();
                    function2.invoke(id2, str2 != null ? str2 : "");
                }
                return Unit.INSTANCE;
        }
    }
}
