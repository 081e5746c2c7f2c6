/*
 * Share callback that first stores the feed's shares-off switch in AppFlags. It then reports the
 * feed id, the shared flag and the author's username to onShared and returns true.
 */
package live.vync.features.home.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;
import live.social.features.home.models.FeedSwitchesKt;

import flags.AppFlags;

public final class FeedShareAction implements Function0 {
    public final Feed feed;
    public final Function3 onShared;
    public final boolean isShared;

    public FeedShareAction(Feed feed, Function3 onShared, boolean isShared) {
        this.feed = feed;
        this.onShared = onShared;
        this.isShared = isShared;
    }

    @Override
    public final Object invoke() {
        // Runs before onShared, so the flag is updated even if the callback later throws.
        AppFlags.updateSharesOff(FeedSwitchesKt.getSharesOff(this.feed));
        String feedId = this.feed.getId();
        boolean shared = this.isShared;
        User it = this.feed.getUser();
        String username = it != null ? it.getUsername() : null;
        // A missing user or username becomes an empty string, so onShared never receives null for
        // it.
        if (username == null) {
            username = "";
        }
        this.onShared.invoke(feedId, Boolean.valueOf(shared), username);
        return Boolean.TRUE;
    }
}
