/*
 * Reads the grid's layout info on every call, so the result follows the current scroll position.
 * hasMore and isLoadingMore are copied in at construction and stay fixed for the life of this
 * object, so a fresh instance is needed when they change.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// True when the last visible item is within three items of the end, more can be loaded and no load is running.
public final class LazyGridNearEndCheck implements Function0 {
    public final LazyGridState listState;
    public final boolean hasMore;
    public final boolean isLoadingMore;

    public LazyGridNearEndCheck(LazyGridState listState, boolean hasMore, boolean isLoadingMore) {
        this.listState = listState;
        this.hasMore = hasMore;
        this.isLoadingMore = isLoadingMore;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LazyGridLayoutInfo layoutInfo = this.listState.getLayoutInfo();
        LazyGridItemInfo lastVisibleItem = CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
        // The threshold index is the total minus 3. With 20 items it is 17, so the check passes
        // once item 17, 18 or 19 is the last visible one. With three or fewer items the threshold
        // is zero or below, so any visible item passes.
        int totalGridItems = layoutInfo.getTotalItemsCount() - 3;
        // If no items are visible, lastOrNull returns null and the result is false.
        return Boolean.valueOf(lastVisibleItem != null && lastVisibleItem.getIndex() >= totalGridItems && this.hasMore && !this.isLoadingMore);
    }
}
