/*
 * Writes to resultState in one of three ways, chosen by mode. Mode 0 sets ClosedState and then
 * reports "post" to either a two-argument or a one-argument callback. Mode 1 sets a block
 * confirmation for the author of a feed item. Any other mode clears two text states and selects a
 * FeedItemWrapper. The second constructor fixes mode at 2 and takes typed states, while the first
 * takes untyped values that each branch casts.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;

public final class FeedStateUpdater implements Function0 {
    public final int mode;
    public final Object source;
    public final Object text;
    public final Object target;
    public final MutableState resultState;

    public FeedStateUpdater(int i, MutableState state, Object o, Object o1, Object o2) {
        this.mode = i;
        this.source = o;
        this.text = o1;
        this.target = o2;
        this.resultState = state;
    }

    /**
     * Typed form for the reset-and-select branch; mode 2 always lands in the default case.
     */
    public FeedStateUpdater(FeedItemRef item, MutableState resultState, MutableState text, MutableState target) {
        this.mode = 2;
        this.source = item;
        this.resultState = resultState;
        this.text = text;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Function2<String, String, Unit> source = (Function2<String, String, Unit>) this.source;
                String text = (String) this.text;
                Function1<String, Unit> target = (Function1<String, Unit>) this.target;
                ClosedState closed = ClosedState.INSTANCE;
                // The state is set before the callback runs, so a callback that reads resultState
                // already sees ClosedState.
                resultState.setValue(closed);
                // A non-null two-argument callback takes priority and also receives the text; the
                // one-argument callback is used only when source is null, and it must then be
                // non-null.
                if (source != null) {
                    source.invoke("post", text);
                } else {
                    target.invoke("post");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FeedItemRef item = (FeedItemRef) this.source;
                State feedState = (State) this.text;
                State discoverState = (State) this.target;
                // An anonymous author is skipped unless revealed; a non-anonymous author, or an
                // anonymous one that is revealed, goes on to the lookup.
                if (!item.isUserAnonymous || item.isRevealed) {
                    // Searches both the feed and discover lists; a missing feed or a missing user
                    // leaves resultState unchanged.
                    Feed feed = HomeScreenKt.findFeedById(feedState, discoverState, item.feedId);
                    if (feed != null) {
                        User user = feed.getUser();
                        if (user != null) {
                            String userId;
                            String username;
                            // A null id or username becomes an empty string, so BlockConfirm never
                            // receives null.
                            BlockConfirm blockConfirm = new BlockConfirm((userId = (userId = user.getId())) == null ? "" : userId, 
                                                                          (username = user.getUsername()) != null ? username : "");
                            resultState.setValue(blockConfirm);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                FeedItemRef item = (FeedItemRef) this.source;
                MutableState text = (MutableState) this.text;
                MutableState target = (MutableState) this.target;
                // The two text states are emptied before the wrapper for the item is set.
                resultState.setValue("");
                text.setValue("");
                target.setValue(new FeedItemWrapper(item.feedId));
                return Unit.INSTANCE;
            }
        }
    }
}
