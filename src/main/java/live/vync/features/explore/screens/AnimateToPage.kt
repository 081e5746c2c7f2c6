/*
 * Animates the given pager to a page, suspending until scrolling finishes.
 */
package live.vync.features.explore.screens

import androidx.compose.foundation.pager.PagerState

private suspend fun animateToPage(
    pagerState: PagerState,
    page: Int
) {
    pagerState.animateScrollToPage(page)
}
