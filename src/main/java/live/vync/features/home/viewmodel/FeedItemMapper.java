package live.vync.features.home.viewmodel;

import kotlin.jvm.functions.Function1;

import live.social.features.home.models.Feed;
import live.vync.features.home.service.FeedEdited;

/**
 * Applies the edited feed from action to each Feed it receives. Any other input throws
 * ClassCastException.
 */
public final class FeedItemMapper implements Function1 {
    public final int mode;
    public final FeedEdited action;

    public FeedItemMapper(FeedEdited action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        Feed feed = (Feed) o;
        // Every mode applies the same edit. Modes 0 and 1 read it through getFeed(); all other
        // modes read the field directly.
        switch (mode) {
            case 0:
                return edits.FeedEdits.applyEdit(feed, action.getFeed());
            case 1:
                return edits.FeedEdits.applyEdit(feed, action.getFeed());
            default:
                return edits.FeedEdits.applyEdit(feed, action.feed);
        }
    }
}
