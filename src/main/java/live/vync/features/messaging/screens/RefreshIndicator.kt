/*
 * Shows the indicator while typing. Otherwise, once no scroll is running, it clears the indicator
 * after one second. During a scroll without typing, it leaves the indicator unchanged.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun refreshIndicator(
    listState: LazyListState,
    isTyping: MutableState<Boolean>,
    indicator: MutableState<Boolean>,
) {
    if (isTyping.value) {
        indicator.value = true
    } else if (!listState.isScrollInProgress) {
        // Hide the indicator a moment after scrolling has stopped.
        delay(1_000)
        indicator.value = false
    }
}
