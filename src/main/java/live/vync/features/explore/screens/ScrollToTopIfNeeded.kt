/*
 * Jumps the list to item 0 without animation during a reset or refresh, unless isAtTopMutable says
 * it is already there.
 */
package live.vync.features.explore.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun scrollToTopIfNeeded(
    exploreResetRequested: Boolean,
    refreshing: Boolean,
    listState: LazyListState,
    isAtTopMutable: MutableState<Boolean>
) {
    if ((exploreResetRequested || refreshing) && !isAtTopMutable.value) {
        listState.scrollToItem(0)
    }
}
