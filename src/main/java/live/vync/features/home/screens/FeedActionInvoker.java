/*
 * Deferred menu action that passes the holder's feed id to one FeedViewModel method, chosen by
 * variant. Variant 0 runs the primary action, 1 the secondary action and 2 the archive, and any
 * other value runs the extra action.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedActionInvoker implements Function0 {
    public final int variant;
    public final FeedViewModel feedViewModel;
    public final FeedMenu2 holder;

    public FeedActionInvoker(FeedViewModel feedViewModel, FeedMenu2 feedMenu2, int i) {
        this.variant = i;
        this.feedViewModel = feedViewModel;
        this.holder = feedMenu2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The feed id is read from the holder when the action fires, not when the action
                // is built.
                this.feedViewModel.handlePrimaryFeedAction(this.holder.feedId);
                return Unit.INSTANCE;
            case 1:
                this.feedViewModel.handleSecondaryFeedAction(this.holder.feedId);
                return Unit.INSTANCE;
            case 2:
                this.feedViewModel.archiveFeed(this.holder.feedId);
                return Unit.INSTANCE;
            default:
                this.feedViewModel.handleExtraFeedAction(this.holder.feedId);
                return Unit.INSTANCE;
        }
    }
}
