/*
 * Reads a LazyListState on demand and returns one of three snapshots chosen by classId: a coarse
 * scroll-position triple, whether a scroll is running, or the index of the tile to treat as
 * current. Each call reads the state afresh, so the result reflects the list at the moment invoke
 * runs.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import viewport.FeedStickyBanner;

public final class ScrollStateSnapshot implements Function0<Object> {
    public final LazyListState listState;
    /**
     * 0 returns the triple, 1 the scroll flag, and any other value the current tile index.
     */
    public final int classId;

    public ScrollStateSnapshot(LazyListState listState, int classId) {
        this.classId = classId;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                LazyListState lazyListState = this.listState;
                // The offset is divided by 50 with integer division, so offsets 0 to 49 give 0 and
                // 130 gives 2. The triple changes only when the offset crosses a 50-pixel step,
                // the index changes, or scrolling starts or stops.
                return new Triple(Integer.valueOf(lazyListState.getFirstVisibleItemIndex()), Integer.valueOf(lazyListState.getFirstVisibleItemScrollOffset() / 50), Boolean.valueOf(lazyListState.isScrollInProgress()));
            case 1:
                return Boolean.valueOf(this.listState.isScrollInProgress());
            default:
                // First tile that is at least half visible, or the last visible tile once the list is scrolled to its end.
                LazyListState state = this.listState;
                // Turns every visible item into a FeedStripTile, keeping the layout's order.
                LazyListLayoutInfo layoutInfo = state.getLayoutInfo();
                Iterable<LazyListItemInfo> visibleItemsInfo = layoutInfo.getVisibleItemsInfo();
                // Presizes the list from the iterable's size, or 10 when that size is not known.
                ArrayList tiles = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItemsInfo, 10));
                Iterator infoIterator = visibleItemsInfo.iterator();
                while (infoIterator.hasNext()) {
                    LazyListItemInfo info = (LazyListItemInfo)infoIterator.next();
                    tiles.add(new FeedStripTile(info.getIndex(), info.getOffset(), info.getSize()));
                }
                // Passed to viewportDwellMs with each tile to measure the tile against the
                // viewport end.
                int viewportEndOffset = layoutInfo.getViewportEndOffset();
                int atEnd = 0;
                // The list counts as at the end only when it can scroll backward but not forward.
                // A list that fits without scrolling is not treated as at the end.
                if (state.getCanScrollBackward() && !state.getCanScrollForward()) {
                    atEnd = 1;
                }
                // Fallback value, so an empty layout returns the state's first visible index.
                int firstIndex = state.getFirstVisibleItemIndex();
                if (!tiles.isEmpty()) {
                    if (atEnd != 0) {
                        // For example, visible tiles 7, 8 and 9 at the end give 9, even if tile 9
                        // is partly cut off.
                        firstIndex = ((FeedStripTile)CollectionsKt.last(tiles)).index;
                    } else {
                        Iterator iterator = tiles.iterator();
                        Object item;
                        while (true) {
                            if (iterator.hasNext()) {
                                Object next = iterator.next();
                                // The search stops at the first tile that meets the threshold, so
                                // earlier tiles win.
                                if (FeedStickyBanner.viewportDwellMs((FeedStripTile)next, viewportEndOffset) >= 0.5f) {
                                    item = next;
                                    break;
                                }

                                continue;
                            } else {
                                item = null;
                                break;
                            }
                        }

                        FeedStripTile tile = (FeedStripTile)item;
                        if (tile != null) {
                            firstIndex = tile.index;
                        } else {
                            // When no tile reaches 0.5, the first visible tile is used; for
                            // example, tiles 7 and 8 give 7.
                            firstIndex = ((FeedStripTile)CollectionsKt.first(tiles)).index;
                        }
                    }
                }

                // Boxed to an Integer, since invoke returns Object.
                return firstIndex;
        }
    }
}
