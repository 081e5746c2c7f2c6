/*
 * Zero-argument callback that applies one of three view-model operations to the captured
 * FeedMenu's feed identifier: kind 0 archives, kind 1 restores, and every other kind dismisses.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewViewModel;

public final class FeedViewCallbackAction implements Function0 {
    public final int kind;
    public final FeedViewViewModel viewModel;
    public final FeedMenu item;

    /**
     * item must be non-null, because every branch reads its feedId directly.
     */
    public FeedViewCallbackAction(FeedViewViewModel viewModel, FeedMenu item, int kind) {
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
            case 1:
                String feedId2 = item.feedId;
                viewModel.restoreFeed(feedId2);
                return Unit.INSTANCE;
            // Kinds 2 and above all dismiss the feed.
            default:
                String feedId3 = item.feedId;
                viewModel.dismissFeed(feedId3);
                return Unit.INSTANCE;
        }
    }
}
