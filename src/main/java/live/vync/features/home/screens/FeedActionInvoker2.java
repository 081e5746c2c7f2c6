/*
 * Zero-argument callback that applies one of two view-model operations to the captured menu item's
 * feed identifier: kind 0 archives the feed, and any other kind restores it.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedActionInvoker2 implements Function0 {
    public final int kind;
    public final FeedViewModel viewModel;
    public final AnonymousFeedMenu item;

    public FeedActionInvoker2(FeedViewModel viewModel, AnonymousFeedMenu item, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String feedId = item.feedId;
                viewModel.archiveFeed(feedId);
                return Unit.INSTANCE;
            // Every kind other than 0, not only 1, lands here and restores the feed.
            default:
                String feedId2 = item.feedId;
                viewModel.restoreFeed(feedId2);
                return Unit.INSTANCE;
        }
    }
}
