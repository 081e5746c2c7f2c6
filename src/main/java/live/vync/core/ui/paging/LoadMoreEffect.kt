/*
 * Calls onAction when a lazy list nears its end while more data exists and nothing is loading; a
 * derived state tracks that condition and a keyed effect fires on each change to true.
 */
package live.vync.core.ui.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun LoadMoreEffect(
    state: LazyListState,
    hasMore: Boolean,
    isLoading: Boolean,
    threshold: Int = 3,
    onAction: () -> Unit,
) {
    val shouldLoadMore =
        remember(state, hasMore, isLoading, threshold) {
            derivedStateOf {
                // Near the end of the list when the last visible item is within `threshold` of the total
                val layoutInfo = state.layoutInfo
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // For 20 items and threshold 3, this holds once index 17 is visible; an empty list
                // also qualifies, since its index falls back to 0.
                hasMore && !isLoading && lastVisibleIndex >= layoutInfo.totalItemsCount - threshold
            }
        }

    // A key change restarts collection, so a condition that is still true fires onAction again.
    LaunchedEffect(state, hasMore, isLoading, threshold) {
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                onAction()
            }
    }
}
