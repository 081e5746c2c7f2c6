/*
 * Decides whether a lazy list should fetch its next page and returns the answer as a Boolean. The
 * page flags and distance are fixed per instance, while the list state's layout info is read fresh
 * on each invoke.
 */
package live.vync.core.ui.paging;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ShouldLoadMoreCondition implements Function0 {
    public final boolean $hasNextPage;
    public final boolean $isLoadingMore;
    public final LazyListState $listState;
    public final int $prefetchDistance;

    public ShouldLoadMoreCondition(boolean hasNextPage, boolean isLoadingMore, LazyListState lazyListState, int prefetchDistance) {
        this.$hasNextPage = hasNextPage;
        this.$isLoadingMore = isLoadingMore;
        this.$listState = lazyListState;
        this.$prefetchDistance = prefetchDistance;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No next page, or a load already running, answers false without reading the layout info.
        if (!this.$hasNextPage || this.$isLoadingMore) {
            return Boolean.FALSE;
        }
        LazyListState lazyListState = this.$listState;
        LazyListItemInfo lastVisibleItem = CollectionsKt.lastOrNull(lazyListState.getLayoutInfo().getVisibleItemsInfo());
        // An empty visible-items list, such as before the first layout, gives false.
        if (lastVisibleItem == null) {
            return Boolean.FALSE;
        }
        int index = lastVisibleItem.getIndex();
        int totalItemsCount = lazyListState.getLayoutInfo().getTotalItemsCount();
        // Load more once the last visible item is within the prefetch distance of the end.
        return Boolean.valueOf(totalItemsCount > 0 && index >= totalItemsCount - this.$prefetchDistance);
    }
}
