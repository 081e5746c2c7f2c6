/*
 * Suspends while the pager animates its scroll back to page index zero.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
