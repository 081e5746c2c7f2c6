/*
 * Animates the pager one page forward.
 */
package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToNextPage(pagerState: PagerState, totalPages: Int) {
    val next = pagerState.currentPage + 1
    // On the last page nothing scrolls: with totalPages 3 and currentPage 2, next is 3.
    if (next < totalPages) {
        pagerState.animateScrollToPage(next)
    }
}
