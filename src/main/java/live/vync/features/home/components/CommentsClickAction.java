/*
 * Decides what a comments tap does for one feed item. When the feed's switches allow reading
 * comments, it runs the opener. Otherwise it passes the feed id to the locked handler. Either path
 * returns Unit.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.Feed;
import live.social.features.home.models.FeedSwitchesKt;

public final class CommentsClickAction implements Function0 {
    public final String feedId;
    public final Function0 onOpen;
    public final Feed switches;
    public final Function1 onLocked;

    public CommentsClickAction(Feed switches, Function0 onOpen, Function1 onLocked, String feedId) {
        this.switches = switches;
        this.onOpen = onOpen;
        this.onLocked = onLocked;
        this.feedId = feedId;
    }

    @Override
    public final Object invoke() {
        // onOpen may be null, and then a tap on readable comments does nothing. onLocked is called
        // with feedId in every other case.
        if (FeedSwitchesKt.getCommentsReadable(this.switches)) {
            if (this.onOpen != null) {
                this.onOpen.invoke();
            }
        } else {
            this.onLocked.invoke(this.feedId);
        }
        return Unit.INSTANCE;
    }
}
