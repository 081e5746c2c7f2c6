/*
 * Collects selected tab indices and, on each change, stores the scroll position of the tab being
 * left in feedViewModel.feedJobs. It then records the new index in the shared savedTabIndex.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.home.viewmodel.FeedViewModel

class TabScrollPositionSaver(
    private val savedTabIndex: Ref.IntRef,
    private val discoverListState: LazyListState,
    private val followingListState: LazyListState,
    private val feedViewModel: FeedViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val i = value
        // Re-emitting the current index saves nothing.
        if (i == savedTabIndex.element) return
        // Index 0 maps to discover and any other index maps to following. For example, leaving tab
        // 0 for tab 1 stores discover's first visible index and offset under "discover".
        val previousListState = if (savedTabIndex.element == 0) discoverListState else followingListState
        val previousTabKey = if (savedTabIndex.element == 0) "discover" else "following"
        feedViewModel.feedJobs[previousTabKey] =
            previousListState.firstVisibleItemIndex to previousListState.firstVisibleItemScrollOffset
        savedTabIndex.element = i
    }
}
