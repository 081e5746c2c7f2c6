/*
 * Reads a LazyGridState inside a Function0, with variant choosing the result. Variant 0 reports
 * whether the grid is scrolled near its end; any other variant returns the first visible item's
 * index and scroll offset as a Pair.
 */
package live.vync.features.home.components.mediapicker;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ScrollPositionProbe implements Function0 {
    public final int variant;
    public final LazyGridState gridState;

    public ScrollPositionProbe(LazyGridState gridState, int variant) {
        this.variant = variant;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke() {
        LazyGridState lazyGridState = this.gridState;
        switch (this.variant) {
            case 0:
                // True once the last visible item is within five items of the end.
                LazyGridLayoutInfo layoutInfo = lazyGridState.getLayoutInfo();
                int totalItemsCount = layoutInfo.getTotalItemsCount();
                LazyGridItemInfo lazyGridItemInfo = (LazyGridItemInfo) CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                // With no visible items the index falls back to 0.
                int index = lazyGridItemInfo != null ? lazyGridItemInfo.getIndex() : 0;
                // Example: with 100 items, a last visible index of 95 gives true and 94 gives
                // false. An empty grid gives false, while any grid of five items or fewer gives
                // true, because the threshold is then 0 or below.
                return Boolean.valueOf(totalItemsCount > 0 && index >= totalItemsCount - 5);
            default:
                // Example: (12, 40) means item 12 is first on screen with 40 pixels of it scrolled
                // off.
                return TuplesKt.to(Integer.valueOf(lazyGridState.getFirstVisibleItemIndex()), Integer.valueOf(lazyGridState.getFirstVisibleItemScrollOffset()));
        }
    }
}
