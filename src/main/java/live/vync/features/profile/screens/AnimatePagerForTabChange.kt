/*
 * Suspending pager extension that animates a scroll to the given tab index.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.animatePagerForTabChange(targetIndex: Int) {
    animateScrollToPage(targetIndex)
}
