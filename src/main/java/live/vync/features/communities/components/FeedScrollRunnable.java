/*
 * Runnable posted to a RecyclerView that reports which feed videos are visible. It reads the
 * current adapter and scrolling flag from Compose state when it runs, not when it is posted.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.MutableState;
import androidx.recyclerview.widget.RecyclerView;

import communities.adapter.FeedAdapter;

public final class FeedScrollRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;
    public final MutableState feedItemsState;
    public final MutableState isScrollingState;

    public FeedScrollRunnable(RecyclerView recyclerView, MutableState feedItemsState, MutableState isScrollingState, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.feedItemsState = feedItemsState;
        this.isScrollingState = isScrollingState;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        switch (kind) {
            case 0:
                // Kind 0 is posted while scrolling, so it reports only if the list has become idle
                // by the time it runs.
                if (recyclerView.getScrollState() == 0) {
                    CommunitiesFeedRecyclerViewKt.reportVisibleVideos(recyclerView, (FeedAdapter) feedItemsState.getValue(), (Boolean) isScrollingState.getValue());
                }
                return;
            default:
                // Kind 1 is posted after scrolling stops and reports without checking; a null
                // scrolling value would fail on unboxing.
                FeedAdapter feedAdapter = (FeedAdapter) feedItemsState.getValue();
                boolean isScrolling = (Boolean) isScrollingState.getValue();
                CommunitiesFeedRecyclerViewKt.reportVisibleVideos(recyclerView, feedAdapter, isScrolling);
                return;
        }
    }
}
