/*
 * Zero-argument confirm handler for a feed dialog. If a DeleteFeedAction was captured, kind 0
 * archives its feed and any other kind permanently deletes it. In both cases the dialog state is
 * then set to HomeOverlayHidden.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class ReportDialogAction implements Function0 {
    public final int kind;
    public final DeleteFeedAction report;
    public final FeedViewModel viewModel;
    public final MutableState dialogState;

    public ReportDialogAction(DeleteFeedAction report, FeedViewModel viewModel, MutableState dialogState, int kind) {
        this.kind = kind;
        this.report = report;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeleteFeedAction deleteFeedAction = this.report;
                // A null report skips the view-model call but still hides the overlay, so the
                // dialog state is reset even when there is no feed to act on.
                if (deleteFeedAction != null) {
                    String feedId = deleteFeedAction.getFeedId();
                    viewModel.archiveFeed(feedId);
                }
                dialogState.setValue(HomeOverlayHidden.INSTANCE);
                return Unit.INSTANCE;
            default:
                DeleteFeedAction deleteFeedAction2 = this.report;
                if (deleteFeedAction2 != null) {
                    String feedId2 = deleteFeedAction2.getFeedId();
                    viewModel.permanentlyDeleteFeed(feedId2);
                }
                // As in kind 0, the overlay is hidden whether or not report was null.
                dialogState.setValue(HomeOverlayHidden.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
