package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Animates the pager to the externally selected page if it diverges. */
internal suspend fun syncPager(
    scope: CoroutineScope, pagerState: PagerState, selectedPage: State<Int>,
) {
    // Launched in scope, so this returns without waiting for the animation to finish.
    if (selectedPage.value != pagerState.currentPage) {
        scope.launch { animateToSelectedPage(pagerState, selectedPage) }
    }
}
