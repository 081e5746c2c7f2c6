/*
 * Turns a LazyListState into a total pixel offset by caching the sizes of measured items, and
 * reports only changed totals along with the scrolling flag.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * Reports the list's total scroll offset: the remembered sizes of the items
 * above the first visible one plus the scroll offset within that item.
 */
@Composable
fun TrackTrueScrollOffset(
    state: LazyListState,
    onOffsetChanged: (Float) -> Unit,
    onScrollingChanged: ((Boolean) -> Unit)? = null,
) {
    // The size cache survives recomposition; items never measured count as zero, so a jump past
    // unseen items undercounts.
    val itemOffsets = remember { mutableMapOf<Int, Int>() }
    LaunchedEffect(state) {
        var lastTotal = 0f
        snapshotFlow {
            // isScrollInProgress is in the triple so that scroll start and stop emit even when the
            // position is unchanged.
            Triple(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset, state.isScrollInProgress)
        }.collect { (first, firstOffset) ->
            for (info in state.layoutInfo.visibleItemsInfo) {
                itemOffsets[info.index] = info.size
            }
            var total = 0
            for (idx in 0 until first) {
                total += itemOffsets[idx] ?: 0
            }
            total += firstOffset
            val offset = total.toFloat()
            // Example: cached sizes 100 and 120, first=2, firstOffset=30 gives 250; a repeat of
            // 250 skips the callback.
            if (offset != lastTotal) {
                lastTotal = offset
                onOffsetChanged(offset)
            }
            onScrollingChanged?.invoke(state.isScrollInProgress)
        }
    }
}
