/*
 * Binds a `FeedViewViewModel` and a feed id into a no-argument callback. The caller chooses
 * `variant` at construction, and each call runs one view-model action for that id and returns
 * `Unit`.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewViewModel;

/** Runs one of several feed actions on the view model for a fixed feed id. */
public final class FeedViewActionLambda implements Function0 {
    public final int variant;
    public final FeedViewViewModel viewModel;
    public final String feedId;

    /**
     * Unlike the other constructors in this package, the caller supplies `variant` here, so any
     * integer is accepted; `invoke` maps it to one of three actions.
     */
    public FeedViewActionLambda(FeedViewViewModel viewModel, String feedId, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.feedId = feedId;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Variant 0 updates the feed state through the `$default` entry point, passing
                // `false` and the mask 4 as they stand.
                FeedViewViewModel.updateFeedState$default(viewModel, this.feedId, false, 4);
                return Unit.INSTANCE;
            case 1:
                {
                    String feedId = this.feedId;
                    // Variant 1 requests the feed state for this id, with `false` as the second
                    // argument.
                    viewModel.getFeedState(feedId, false);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 or 1, such as 2 or a negative number, unlikes the feed.
            default:
                viewModel.unlikeFeed(this.feedId);
                return Unit.INSTANCE;
        }
    }
}
