/*
 * Launches a coroutine in the receiver scope that animates the pager to the selected index.
 */
package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.syncPagerToSelection(
    pagerState: PagerState,
    pageIndex: State<Int>
) {
    // The animation is launched only when the pager is not already on that index.
    if (pageIndex.value != pagerState.currentPage) {
        launch {
            animateToSelectedPage(pagerState, pageIndex)
        }
    }
}
