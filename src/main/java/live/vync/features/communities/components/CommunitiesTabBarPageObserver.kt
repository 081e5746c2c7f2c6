/*
 * Reads the pager state through a snapshot flow and gives each emitted value to a collector that
 * holds the selected-tab state.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

private suspend fun CommunitiesTabBar(
    pagerState: PagerState,
    selectedTab: MutableState<Int>
) {
    // Values are emitted only when they change, and this call suspends until it is cancelled.
    snapshotFlow(PagerStateLambda(pagerState, 0))
        .collect(SliderStateCollector(selectedTab, 0))
}
