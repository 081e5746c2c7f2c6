/*
 * Forwards its single argument to a FeedViewModel: kind 0 stores an UploadProgress in noticeState,
 * and any other kind passes a Boolean to loadTrendingFeed.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.home.viewmodel.UploadProgress;

public final class FeedViewModelCallback implements Function1 {
    public final int kind;
    public final FeedViewModel viewModel;

    public FeedViewModelCallback(FeedViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                UploadProgress progress = (UploadProgress) value;
                viewModel.noticeState.setValue(progress);
                return Unit.INSTANCE;
            default:
                // Unboxing throws if value is null or not a Boolean.
                boolean enabled = (Boolean) value;
                viewModel.loadTrendingFeed(enabled);
                return Unit.INSTANCE;
        }
    }
}
