/*
 * Creates and configures the RecyclerView behind the communities feed when given a Context, and
 * publishes it through viewState. The adapter and the top and bottom padding are applied as given.
 * The scroll, refresh, loading and error states and the view model are handed to a
 * CommunitiesScrollListener that is registered on the view. Each invoke builds a new RecyclerView
 * and overwrites viewState with it.
 */
package live.vync.features.communities.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import live.vync.features.communities.viewmodel.CommunitiesViewModel;

// Builds the vertical RecyclerView for the communities feed and stores it in viewState.
public final class CommunitiesRecyclerViewFactory implements Function1 {
    public final androidx.recyclerview.widget.g_2 adapter;
    public final int topPadding;
    public final int bottomPadding;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState refreshState;
    public final MutableState scrollState;
    public final MutableState viewState;
    public final CommunitiesViewModel viewModel;

    public CommunitiesRecyclerViewFactory(androidx.recyclerview.widget.g_2 adapter, int topPadding, int bottomPadding, MutableState viewState, MutableState scrollState, CommunitiesViewModel viewModel, MutableState refreshState, MutableState loadingState, MutableState errorState) {
        this.adapter = adapter;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.viewState = viewState;
        this.scrollState = scrollState;
        this.viewModel = viewModel;
        this.refreshState = refreshState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object contextArg) {
        Context context = (Context) contextArg;
        RecyclerView recyclerView = new RecyclerView(context);
        // The argument 1 equals the VERTICAL orientation constant, which gives a top-to-bottom
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        // Turns item prefetch on and refreshes the view cache size of an attached view.
        if (true != linearLayoutManager.mItemPrefetchEnabled) {
            linearLayoutManager.mItemPrefetchEnabled = true;
            // Resetting the observed prefetch count makes the next layout recompute it instead of
            // reusing the value recorded while prefetch was off.
            linearLayoutManager.mPrefetchMaxCountObserved = 0;
            // A manager created just above has no RecyclerView attached yet, so the null check
            // keeps the cache update from running on this path.
            RecyclerView attachedRecyclerView = linearLayoutManager.mRecyclerView;
            if (attachedRecyclerView != null) {
                attachedRecyclerView.mRecycler.updateViewCacheMax();
            }
        }
        // RecyclerView uses this count when the list sits inside another scrolling list, so four
        // rows are prepared before they scroll into view.
        linearLayoutManager.mInitialPrefetchItemCount = 4;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        // False because the item count can change the view's size; the view relayouts when the
        // adapter changes.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        // With no item animator, inserts, removals and changes show up at once without animation.
        recyclerView.setItemAnimator(null);
        // Keeps at most 20 recycled views of type 0.
        RecyclerView.RecycledViewPool.ScrapData scrapData = recyclerView.getRecycledViewPool().getScrapDataForType(0);
        scrapData.mMaxScrap = 20;
        ArrayList scrapHeap = scrapData.mScrapHeap;
        // The pool is newly created, so the heap is normally empty here. Trimming from the end
        // keeps the limit of 20 true even if it already held more.
        while (scrapHeap.size() > 20) {
            scrapHeap.remove(scrapHeap.size() - 1);
        }
        // Five views that have scrolled off screen stay bound and are reused without rebinding
        // before any of them go to the shared pool.
        recyclerView.setItemViewCacheSize(5);
        // With clipToPadding off, items scroll through the top and bottom padding instead of being
        // cut at its edge, while the padding still offsets the first and last item.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, this.topPadding, 0, this.bottomPadding);
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll edge effect.
        recyclerView.setOverScrollMode(2);
        recyclerView.setClipChildren(true);
        recyclerView.j(new CommunitiesScrollListener(this.scrollState, this.viewModel, this.refreshState, this.loadingState, this.errorState));
        // Set before returning, so code holding viewState sees the same instance that the caller
        // attaches.
        this.viewState.setValue(recyclerView);
        return recyclerView;
    }
}
