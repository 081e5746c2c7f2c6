/*
 * Turns a captured Feed into a composable body for one of seven screens: community detail, feed
 * view, hashtag feed, profile, user profile, search results and feed list settings. The kind fixed
 * at construction picks the screen function, and the Composer and boxed Integer given to invoke
 * are forwarded as they are.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Feed;
import live.vync.features.home.screens.FeedViewScreenKt;
import live.vync.features.home.screens.HashtagFeedScreenKt;
import live.vync.features.profile.screens.ProfileScreenKt;
import live.vync.features.profile.screens.UserProfileScreenKt;
import live.vync.features.search.screens.SearchFeedResultsKt;
import live.vync.features.settings.screens.FeedListSettingsScreenKt;

public final class FeedScreenDispatcher implements Function2 {
    public final int kind;
    public final Feed feed;

    /**
     * Feed is passed before kind, the reverse of the field order.
     */
    public FeedScreenDispatcher(Feed feed, int kind) {
        this.kind = kind;
        this.feed = feed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 6, and any value outside 0 to 5, maps to the feed list settings screen; the second
        // argument must be an Integer, not just any Number.
        switch (this.kind) {
            case 0:
                return CommunityDetailScreenKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return FeedViewScreenKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return HashtagFeedScreenKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ProfileScreenKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return UserProfileScreenKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SearchFeedResultsKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FeedListSettingsScreenKt.feedItemContent(feed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
