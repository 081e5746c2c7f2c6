/*
 * Zero-argument callback with two behaviours chosen by mode: mode 0 passes a feed item's id to a
 * one-argument callback, and any other mode stores in a mutable state a new ConversationPicker
 * built from the feed id, content and username of a SearchStateLambda.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedEventAction implements Function0 {
    /**
     * Both Object fields change type with mode, so each branch casts them to what it needs.
     */
    public final int mode;
    public final Object callback;
    public final Object item;

    public FeedEventAction(int i, Object o, Object o1) {
        this.mode = i;
        this.callback = o;
        this.item = o1;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((Function1) this.callback).invoke(((FeedItemRef) this.item).feedId);
                return Unit.INSTANCE;
            default:
                SearchStateLambda searchState = (SearchStateLambda) this.callback;
                ((MutableState) this.item).setValue(new ConversationPicker(searchState.feedId, searchState.content, searchState.username));
                return Unit.INSTANCE;
        }
    }
}
