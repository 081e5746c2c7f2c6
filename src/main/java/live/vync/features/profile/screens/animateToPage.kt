/*
 * Suspends while the pager animates a scroll to the given page index.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
