/*
 * Zero-argument callback that wraps the captured AnonymousFeedMenu's feed identifier in a new
 * value and writes it into the captured state: a DeleteFeedAction for kind 0 and an AboutFeedInfo
 * for any other kind.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAssignAction implements Function0 {
    public final int kind;
    public final AnonymousFeedMenu holder;
    public final MutableState state;

    public StateAssignAction(AnonymousFeedMenu holder, MutableState state, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeleteFeedAction deleteFeedAction = new DeleteFeedAction(holder.feedId);
                // DeleteFeedAction is also the type that ReportDialogAction reads its feed
                // identifier from.
                state.setValue(deleteFeedAction);
                return Unit.INSTANCE;
            default:
                AboutFeedInfo aboutFeedInfo = new AboutFeedInfo(holder.feedId);
                state.setValue(aboutFeedInfo);
                return Unit.INSTANCE;
        }
    }
}
