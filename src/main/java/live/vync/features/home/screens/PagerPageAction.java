/*
 * Zero-argument callback that, for the captured item's feed identifier, first calls
 * getFeedTabForId with the pager state and two states, then hides or unhides that feed through the
 * view model. Kind 0 hides and kind 1 unhides. Every other kind hides a feed whose identifier
 * comes from a ReportFeedAction rather than an AnonymousFeedMenu.
 */
package live.vync.features.home.screens;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class PagerPageAction implements Function0 {
    public final int kind;
    public final FeedViewModel viewModel;
    public final HomeScreenOverlay item;
    public final PagerState pagerState;
    public final State stateA;
    public final State stateB;

    /**
     * item is typed as HomeScreenOverlay and downcast in invoke, so kinds 0 and 1 need an
     * AnonymousFeedMenu and every other kind needs a ReportFeedAction.
     */
    public PagerPageAction(FeedViewModel viewModel, HomeScreenOverlay item, PagerState pagerState, State stateA, State stateB, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
        this.pagerState = pagerState;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String feedId = ((AnonymousFeedMenu) item).feedId;
                // getFeedTabForId runs before the view model is asked to hide the feed.
                HomeScreenKt.getFeedTabForId(pagerState, stateA, stateB, feedId);
                viewModel.hideFeed(feedId);
                return Unit.INSTANCE;
            case 1:
                String feedId2 = ((AnonymousFeedMenu) item).feedId;
                HomeScreenKt.getFeedTabForId(pagerState, stateA, stateB, feedId2);
                viewModel.unhideFeed(feedId2);
                return Unit.INSTANCE;
            default:
                // This cast is what sets the default branch apart; the pager call and the hide
                // follow the same order as in kind 0.
                String feedId3 = ((ReportFeedAction) item).feedId;
                HomeScreenKt.getFeedTabForId(pagerState, stateA, stateB, feedId3);
                viewModel.hideFeed(feedId3);
                return Unit.INSTANCE;
        }
    }
}
