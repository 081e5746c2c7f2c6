/*
 * Zero-argument click callback that passes a value taken from the captured feed to onSelect. The
 * kind decides what is passed and what is returned.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;

public final class FeedIdCallback implements Function0 {
    public final int kind;
    public final Function1 $onSelect;
    public final Feed $feed;

    public FeedIdCallback(int kind, Function1 onSelect, Feed feed) {
        this.kind = kind;
        this.$onSelect = onSelect;
        this.$feed = feed;
    }

    /**
     * The two-argument form always builds kind 0.
     */
    public FeedIdCallback(Function1 onSelect, Feed feed) {
        this.kind = 0;
        this.$feed = feed;
        this.$onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 sends the author's username. It does nothing if either the user or the
                // username is null.
                User user = this.$feed.getUser();
                if (user != null) {
                    String username = user.getUsername();
                    if (username != null) {
                        this.$onSelect.invoke(username);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function1 = this.$onSelect;
                // Kind 1 is the only case that checks onSelect for null before sending the feed
                // id.
                if (function1 != null) {
                    function1.invoke(this.$feed.getId());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String id = this.$feed.getId();
                this.$onSelect.invoke(id);
                // Kind 2 returns Boolean.TRUE, while every other kind returns Unit.
                return Boolean.TRUE;
            }
            case 3: {
                String id = this.$feed.getId();
                this.$onSelect.invoke(id);
                return Unit.INSTANCE;
            }
            // Kind 3 and any other kind send the feed id and return Unit. Here onSelect must not
            // be null.
            default: {
                String id = this.$feed.getId();
                this.$onSelect.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
