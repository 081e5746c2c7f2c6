/*
 * Binds a feed item and a String callback into a no-argument action. Kind 0, which the
 * two-argument constructor always sets, passes the feed id. Kind 1 and every other value look up
 * the feed's user and pass that user's username. The feed is read when invoke runs, so the values
 * reflect the item at that moment.
 */
package live.vync.features.communities.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;

// Kind 0 passes the feed id to the callback; other kinds pass the author's username when there is one.
public final class FeedUserClickAction implements Function0 {
    public final Feed feed;
    public final int kind;
    public final Function1 onClick;

    public FeedUserClickAction(int kind, Function1 onClick, Feed feed) {
        this.kind = kind;
        this.feed = feed;
        this.onClick = onClick;
    }

    public FeedUserClickAction(Function1 onClick, Feed feed) {
        this.kind = 0;
        this.onClick = onClick;
        this.feed = feed;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The id is passed without a null check, unlike in the username branches.
                String id = this.feed.getId();
                this.onClick.invoke(id);
                return Unit.INSTANCE;
            case 1:
                User user = this.feed.getUser();
                // A feed with no user, or a user with no username, produces no callback at all, so
                // in these kinds the handler is never called with null.
                if (user != null) {
                    String username = user.getUsername();
                    if (username != null) {
                        this.onClick.invoke(username);
                    }
                }
                return Unit.INSTANCE;
            default:
                User user2 = this.feed.getUser();
                if (user2 != null) {
                    String username2 = user2.getUsername();
                    if (username2 != null) {
                        this.onClick.invoke(username2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
