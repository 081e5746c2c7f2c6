/*
 * Animates a pager to a page index and suspends until that scroll animation completes.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollPagerTo(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
