/*
 * Zero-argument callback that builds a request object from the captured FeedMenu's feed identifier
 * and stores it in the captured state: a DeleteFeedRequest for kind 0 and an AboutFeedData for any
 * other kind.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingItemStateAction implements Function0 {
    public final int kind;
    public final FeedMenu holder;
    public final MutableState state;

    public PendingItemStateAction(FeedMenu holder, MutableState state, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeleteFeedRequest deleteFeedRequest = new DeleteFeedRequest(holder.feedId);
                // Storing overwrites the state, so a request left by an earlier call is replaced.
                state.setValue(deleteFeedRequest);
                return Unit.INSTANCE;
            default:
                AboutFeedData aboutFeedData = new AboutFeedData(holder.feedId);
                state.setValue(aboutFeedData);
                return Unit.INSTANCE;
        }
    }
}
