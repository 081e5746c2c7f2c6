/*
 * Zero-argument callback that asks the activity view model to fetch content for the captured tab,
 * choosing by kind between loadMoreFeed and loadFeed.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.ActivityTab;
import live.vync.features.home.viewmodel.FeedActivityViewModel;

public final class FeedActivityActionLambda implements Function0 {
    public final int kind;
    public final FeedActivityViewModel viewModel;
    public final ActivityTab item;

    public FeedActivityActionLambda(FeedActivityViewModel viewModel, ActivityTab item, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 requests more content for the same tab through loadMoreFeed.
            case 0:
                viewModel.loadMoreFeed(item);
                return Unit.INSTANCE;
            // Any other kind calls loadFeed for the same tab with true as its second argument.
            default:
                ActivityTab activityTab = item;
                viewModel.loadFeed(activityTab, true);
                return Unit.INSTANCE;
        }
    }
}
