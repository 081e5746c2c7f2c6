/*
 * Reads one derived value from a LazyListState each time it is invoked, and variant chooses which
 * one. The choices are a combined position number, the first visible index or that index plus one,
 * whether the list can scroll forward, whether the list has scrolled past a threshold, the last
 * visible index, the layout info alone or paired with the scroll-in-progress flag, and whether the
 * last visible item is near the end. Each call reads the state again, so the result reflects the
 * latest layout.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListScrollProbe implements Function0 {
    public final LazyListState listState;
    public final int variant;

    public ListScrollProbe(LazyListState listState, int variant) {
        this.variant = variant;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Single number that changes with every scroll step
                LazyListState state = this.listState;
                // Example: index 2 with offset 150 gives 2150.
                return state.getFirstVisibleItemIndex() * 1000 + state.getFirstVisibleItemScrollOffset();
            case 1:
                state = this.listState;
                return state.getFirstVisibleItemIndex();
            case 2:
                state = this.listState;
                return state.getCanScrollForward();
            case 3:
                state = this.listState;
                // One-based position of the first visible item; index 0 gives 1.
                return state.getFirstVisibleItemIndex() + 1;
            case 4:
                state = this.listState;
                int firstVisible = state.getFirstVisibleItemIndex();
                int offset = state.getFirstVisibleItemScrollOffset();
                // True once the list is past item 5, or more than 200 px into any later item; at
                // index 0 the offset is ignored, so scrolling within the top item never counts.
                return firstVisible > 5 || (firstVisible > 0 && offset > 200);
            case 5:
                state = this.listState;
                LazyListItemInfo it = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                // Falls back to 0 when nothing is laid out, so an empty list reports index 0.
                return it != null ? it.getIndex() : 0;
            case 6:
                state = this.listState;
                LazyListItemInfo it2 = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                return it2 != null ? it2.getIndex() : 0;
            case 7:
                state = this.listState;
                return state.getLayoutInfo();
            case 8:
                state = this.listState;
                // The same test as variant 4, but with an index limit of 3 instead of 5.
                return state.getFirstVisibleItemIndex() > 3
                        || (state.getFirstVisibleItemIndex() > 0 && state.getFirstVisibleItemScrollOffset() > 200);
            case 9:
                state = this.listState;
                LazyListItemInfo it3 = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                // Unlike variants 5 and 6, this returns null rather than 0 when no item is
                // visible.
                return it3 != null ? Integer.valueOf(it3.getIndex()) : null;
            case 10:
                state = this.listState;
                // Pairs the layout info with isScrollInProgress, so a reader gets both from one
                // call.
                return TuplesKt.to(state.getLayoutInfo(), state.isScrollInProgress());
            case 11:
                state = this.listState;
                LazyListLayoutInfo info = state.getLayoutInfo();
                LazyListItemInfo it4 = CollectionsKt.lastOrNull(info.getVisibleItemsInfo());
                // True when the last visible index is within 4 of the total. With 20 items and
                // last visible index 16, 16 >= 16 is true. With nothing laid out and a total of 0,
                // 0 >= -4 is also true.
                return (it4 != null ? it4.getIndex() : 0) >= info.getTotalItemsCount() - 4;
            case 12:
                state = this.listState;
                LazyListItemInfo it5 = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                // The same threshold as variant 11, but it calls getLayoutInfo twice instead of
                // once.
                return (it5 != null ? it5.getIndex() : 0) >= state.getLayoutInfo().getTotalItemsCount() - 4;
            case 13:
                state = this.listState;
                LazyListItemInfo it6 = CollectionsKt.lastOrNull(state.getLayoutInfo().getVisibleItemsInfo());
                // Threshold of 5: with 20 items this turns true from last visible index 15.
                return (it6 != null ? it6.getIndex() : 0) >= state.getLayoutInfo().getTotalItemsCount() - 5;
            default:
                state = this.listState;
                LazyListLayoutInfo layoutInfo = state.getLayoutInfo();
                LazyListItemInfo it7 = CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                // Threshold of 3: with 20 items this turns true from last visible index 17.
                return (it7 != null ? it7.getIndex() : 0) >= layoutInfo.getTotalItemsCount() - 3;
        }
    }
}
