package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import pager.NextPage

/** Animates the pager to the page held by [next]. */
internal suspend fun scrollToNextPage(pagerState: PagerState, next: NextPage) {
    // Suspends until the animation to next.page completes.
    pagerState.animateScrollToPage(next.page)
}
