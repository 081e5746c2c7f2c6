/*
 * Suspends while the pager animates its scroll to page index one, the second page.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
