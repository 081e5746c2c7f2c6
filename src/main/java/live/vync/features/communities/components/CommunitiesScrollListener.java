/*
 * RecyclerView scroll listener for the communities feed that drives three things: the
 * scroll-to-top flag, paging through the view model, and reports of visible videos. Two timestamps
 * throttle paging and reporting to at most once per 500 ms each. Both start at 0, so the first
 * scroll passes both checks.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.MutableState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.vync.features.communities.viewmodel.CommunitiesViewModel;
import live.vync.features.home.viewmodel.FeedEvent;
import live.vync.features.home.viewmodel.SuccessState;

public final class CommunitiesScrollListener extends RecyclerView.OnScrollListener {
    public long lastLoadTime;
    public long lastPostTime;
    public final MutableState feedState;
    public final MutableState feedItemsState;
    public final MutableState isScrollingState;
    public final MutableState showScrollTopState;
    public final CommunitiesViewModel viewModel;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView's idle state. Once scrolling stops, a kind-1 runnable is posted
        // that reports visible videos without checking the state again.
        if (newState == 0) {
            recyclerView.post(new FeedScrollRunnable(recyclerView, this.feedItemsState, this.isScrollingState, 1));
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        // Only linear layouts are handled; with any other layout manager the listener does
        // nothing.
        if (linearLayoutManager == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        int firstCompletelyVisible = linearLayoutManager.P0();
        int lastVisible = linearLayoutManager.O0();
        int totalItems = linearLayoutManager.B();
        // The scroll-to-top button shows once firstCompletelyVisible reaches 4 or more.
        Boolean shouldShowScrollTop = firstCompletelyVisible > 3;
        this.showScrollTopState.setValue(shouldShowScrollTop);
        FeedEvent state = (FeedEvent) this.feedState.getValue();
        SuccessState state2 = state instanceof SuccessState ? (SuccessState) state : null;
        boolean canLoadMore = state2 != null && state2.hasMore;
        // Paging starts within three items of the end: with 20 items, lastVisible 17 qualifies.
        // lastLoadTime advances even when the view model then declines, so the next attempt still
        // waits 500 ms.
        if (lastVisible >= totalItems - 3 && canLoadMore && currentTimeMillis - this.lastLoadTime > 500L) {
            this.lastLoadTime = currentTimeMillis;
            CommunitiesViewModel viewModel = this.viewModel;
            FeedEvent current = (FeedEvent) viewModel.uiState.getValue();
            // The view model's own uiState and isLoadingMore are checked again, so a load already
            // in flight is not started twice.
            if (current instanceof SuccessState && ((SuccessState) current).hasMore && !viewModel.isLoadingMore) {
                viewModel.loadFeed(false);
            }
        }
        // Reports during scrolling are throttled, and the kind-0 runnable reports only if the list
        // is idle when it runs.
        if (currentTimeMillis - this.lastPostTime > 500L) {
            this.lastPostTime = currentTimeMillis;
            recyclerView.post(new FeedScrollRunnable(recyclerView, this.feedItemsState, this.isScrollingState, 0));
        }
    }

    public CommunitiesScrollListener(MutableState feedState, CommunitiesViewModel viewModel, MutableState showScrollTopState, MutableState feedItemsState, MutableState isScrollingState) {
        this.feedState = feedState;
        this.viewModel = viewModel;
        this.showScrollTopState = showScrollTopState;
        this.feedItemsState = feedItemsState;
        this.isScrollingState = isScrollingState;
    }
}
