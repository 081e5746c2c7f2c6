/*
 * A function that takes a feed item and returns the result of merging it with the edited feed held
 * by the stored FeedEdited action, through a shared merge helper.
 */
package live.vync.features.home.viewmodel;

import kotlin.jvm.functions.Function1;

import live.social.features.home.models.Feed;
import live.vync.features.home.service.FeedEdited;

public final class FeedItemMapper implements Function1<Object, Feed> {
    public final int mode;
    public final FeedEdited action;

    public FeedItemMapper(FeedEdited action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Feed invoke(Object o) {
        int mode = this.mode;
        // The cast throws ClassCastException for any input that is not a Feed, so apply this
        // mapper only to Feed elements.
        Feed feed = (Feed) o;
        // Every mode applies the same edit.
        switch (mode) {
            case 0:
                // The current feed goes in as the first argument and the edited feed as the
                // second.
                return app.chat.merge.AppHelpers.mergeFeedFields(feed, action.getFeed());
            case 1:
                return app.chat.merge.AppHelpers.mergeFeedFields(feed, action.getFeed());
            default:
                return app.chat.merge.AppHelpers.mergeFeedFields(feed, action.getFeed());
        }
    }
}
