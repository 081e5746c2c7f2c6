/*
 * Confirmation callbacks for a pending DeleteFeedRequest: kind 0 asks FeedViewViewModel to delete
 * the feed, any other kind asks it to remove the feed, and in both cases e() is then called on the
 * NavController. Whatever the request, the overlay state ends as FeedOverlayHidden.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

public final class FeedItemActionCallback implements Function0 {
    public final int kind;
    public final DeleteFeedRequest request;
    public final FeedViewViewModel viewModel;
    public final NavController navigator;
    public final MutableState overlayState;

    public FeedItemActionCallback(DeleteFeedRequest deleteFeedRequest, FeedViewViewModel feedViewViewModel, NavController navigator, MutableState mutableState, int i) {
        this.kind = i;
        this.request = deleteFeedRequest;
        this.viewModel = feedViewViewModel;
        this.navigator = navigator;
        this.overlayState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DeleteFeedRequest deleteFeedRequest = this.request;
                // A null request skips the view model and the navigator but still reaches the line
                // that hides the overlay, so the overlay closes even when nothing is pending.
                if (deleteFeedRequest != null) {
                    String str = deleteFeedRequest.feedId;
                    this.viewModel.deleteFeed(str);
                    this.navigator.e();
                }
                FeedOverlayHidden feedOverlayHidden = FeedOverlayHidden.INSTANCE;
                this.overlayState.setValue(feedOverlayHidden);
                return Unit.INSTANCE;
            // Same flow as kind 0, except that removeFeed receives the feed id instead of
            // deleteFeed.
            default:
                DeleteFeedRequest deleteFeedRequest2 = this.request;
                if (deleteFeedRequest2 != null) {
                    String str2 = deleteFeedRequest2.feedId;
                    this.viewModel.removeFeed(str2);
                    this.navigator.e();
                }
                FeedOverlayHidden feedOverlayHidden2 = FeedOverlayHidden.INSTANCE;
                this.overlayState.setValue(feedOverlayHidden2);
                return Unit.INSTANCE;
        }
    }
}
