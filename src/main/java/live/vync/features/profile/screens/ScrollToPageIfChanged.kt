/*
 * Starts a pager scroll animation in the given scope only when the target differs from the current
 * page, so the caller does not suspend.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun scrollToPageIfChanged(
    targetPage: Int,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
) {
    if (targetPage != pagerState.currentPage) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(targetPage)
        }
    }
}
