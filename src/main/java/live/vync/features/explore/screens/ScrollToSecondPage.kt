/*
 * Animates the pager to index 1, its second page, then returns.
 */
package live.vync.features.explore.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
