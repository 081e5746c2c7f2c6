/*
 * Confirms a pending delete choice: when invoked, it passes the feed id held by the
 * DeleteFeedAction to the FeedViewModel, either archiving the feed or deleting it for good
 * depending on kind, and then sets the shared overlay MutableState to hidden.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class DeleteConfirmAction implements Function0 {
    public final int kind;
    public final DeleteFeedAction deleteAction;
    public final FeedViewModel viewModel;
    public final MutableState overlay;

    public DeleteConfirmAction(DeleteFeedAction deleteFeedAction, FeedViewModel feedViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.deleteAction = deleteFeedAction;
        this.viewModel = feedViewModel;
        this.overlay = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.overlay;
        FeedViewModel feedViewModel = this.viewModel;
        DeleteFeedAction deleteFeedAction = this.deleteAction;
        // Kind 0 archives the feed, and every other value, not just 1, takes the permanent-delete
        // branch.
        switch (this.kind) {
            case 0:
                // A null action skips the view-model call, but the overlay is still set to hidden
                // below, so the dialog closes either way.
                if (deleteFeedAction != null) {
                    feedViewModel.archiveFeed(deleteFeedAction.feedId);
                }
                mutableState.setValue(OverlayState.hidden);
                return unit;
            default:
                if (deleteFeedAction != null) {
                    feedViewModel.permanentlyDeleteFeed(deleteFeedAction.feedId);
                }
                mutableState.setValue(OverlayState.hidden);
                return unit;
        }
    }
}
