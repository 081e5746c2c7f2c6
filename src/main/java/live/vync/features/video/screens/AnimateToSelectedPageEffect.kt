package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

/** Animates the pager to the selected page. */
internal suspend fun animateToSelectedPage(pagerState: PagerState, selectedPage: State<Int>) {
    // The target is read when this runs, so it uses the latest selected value.
    pagerState.animateScrollToPage(selectedPage.value)
}
