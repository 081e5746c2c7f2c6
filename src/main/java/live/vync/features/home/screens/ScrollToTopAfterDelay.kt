/*
 * Waits 50 ms, then animates the list back to its first item.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun scrollToTopAfterDelay(listState: LazyListState) {
    delay(50L)
    listState.animateScrollToItem(0)
}
