package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState

/** Animates the pager one page forward if another page exists. */
internal suspend fun scrollForward(pagerState: PagerState, pageCount: Int) {
    // On the last page, e.g. page 9 of 10, nothing happens.
    if (pagerState.currentPage + 1 < pageCount) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
