/*
 * Decides whether a lazy list has scrolled close enough to its end to load more. The list's layout
 * info is read fresh on every call, so each result reflects the current scroll position, while
 * itemCount and canLoadMore stay fixed from construction.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListNearEndCheck implements Function0 {
    public final LazyListState listState;
    public final int itemCount;
    public final boolean canLoadMore;

    public ListNearEndCheck(LazyListState listState, int itemCount, boolean canLoadMore) {
        this.listState = listState;
        this.itemCount = itemCount;
        this.canLoadMore = canLoadMore;
    }

    @Override
    public final Object invoke() {
        LazyListState listState = this.listState;
        LazyListItemInfo lastVisible = CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
        boolean nearEnd = false;
        // With no visible items the last index defaults to 0.
        int lastIndex = lastVisible != null ? lastVisible.getIndex() : 0;
        int totalItemsCount = listState.getLayoutInfo().getTotalItemsCount();
        // All three checks must pass: loading is allowed, the itemCount given at construction is
        // non-zero, and the layout reports items; otherwise the result stays false.
        if (this.canLoadMore && this.itemCount != 0 && totalItemsCount != 0) {
            // Near the end once one of the last four items is visible.
            totalItemsCount -= 4;
            // Example: with 20 items the threshold drops to 16, so a last visible index of 16
            // gives true and 15 gives false; with 3 items the threshold is -1, so even index 0
            // counts as near the end.
            if (lastIndex >= totalItemsCount) {
                nearEnd = true;
            }
        }
        return nearEnd;
    }
}
