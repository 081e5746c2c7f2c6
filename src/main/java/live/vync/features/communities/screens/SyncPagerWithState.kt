/*
 * Keeps a pager's page in step with an observed numeric state: each time the value changes, the
 * pager animates to that page unless it is already showing it.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ---------- Pager helpers ----------
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun syncPagerWithState(
    pagerState: PagerState,
    scope: CoroutineScope,
    stateValue: State<Number>

) {
    // The effect restarts on every value change; toInt truncates, so a value of 2.7 targets page
    // 2.
    LaunchedEffect(stateValue.value) {
        if (stateValue.value.toInt() != pagerState.currentPage) {
            // The scroll runs in the outer scope, not in the effect's own coroutine
            scope.launch {
                // Because of the outer scope, a restarted effect does not cancel this scroll.
                pagerState.animateScrollToPage(stateValue.value.toInt())
            }
        }
    }
}
