/*
 * Confirm action for a selected feed. If an item is present, the feed is archived (variant 0) or
 * permanently deleted (any other variant) through FeedViewModel. After that, the selection state
 * is set to HashtagOverlayHidden. The state is reset even when the item is null, so confirming
 * with nothing selected still hides the overlay.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class SelectionClearHandler implements Function0 {
    public final int variant;
    public final DeleteFeedAction2 item;
    public final FeedViewModel feedViewModel;
    public final MutableState selectionState;

    public SelectionClearHandler(DeleteFeedAction2 deleteFeedAction2, FeedViewModel feedViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.item = deleteFeedAction2;
        this.feedViewModel = feedViewModel;
        this.selectionState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                DeleteFeedAction2 deleteFeedAction22 = this.item;
                // A null item skips the view-model call, and only the state reset below runs.
                if (deleteFeedAction22 != null) {
                    this.feedViewModel.archiveFeed(deleteFeedAction22.feedId);
                }
                this.selectionState.setValue(HashtagOverlayHidden.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                DeleteFeedAction2 deleteFeedAction23 = this.item;
                if (deleteFeedAction23 != null) {
                    this.feedViewModel.permanentlyDeleteFeed(deleteFeedAction23.feedId);
                }
                // The reset comes after the delete call, the same order as in variant 0.
                this.selectionState.setValue(HashtagOverlayHidden.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
