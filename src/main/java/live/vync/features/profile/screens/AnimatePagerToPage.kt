/*
 * Private suspending PagerState helper that animates to a page index and returns once the scroll
 * animation finishes or is cancelled.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.pager.PagerState

// ─────────────────────────────────────────────────────────────────────────────
// Helpers
// ─────────────────────────────────────────────────────────────────────────────

private suspend fun PagerState.animatePagerToPage(index: Int) {
    animateScrollToPage(index)
}
