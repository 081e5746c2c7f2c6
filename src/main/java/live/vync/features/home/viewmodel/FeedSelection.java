package live.vync.features.home.viewmodel;

import live.social.features.home.models.Feed;

/**
 * Base type for feed selection; ClearSelection is one subtype.
 */
public abstract class FeedSelection {

    /** The feed on view. */
    public static final class SelectedFeed extends FeedSelection {
        public final Feed feed;

        public SelectedFeed(Feed feed) {
            this.feed = feed;
        }
    }

    /** The feed couldn't be shown; canRetry tells whether loading it again may help. */
    public static final class SelectionError extends FeedSelection {
        public final String message;
        public final boolean canRetry;

        public SelectionError(String message, boolean canRetry) {
            this.message = message;
            this.canRetry = canRetry;
        }
    }
}
