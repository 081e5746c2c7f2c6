/*
 * Animates the pager to the page index held in the state, suspending until the scroll animation
 * ends.
 */
package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

internal suspend fun animateToSelectedPage(
    pagerState: PagerState,
    pageIndex: State<Int>
) {
    pagerState.animateScrollToPage(pageIndex.value)
}
