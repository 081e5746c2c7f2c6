/*
 * Animates a lazy list back to its first item.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTopIfNeeded(index: Int, forceScroll: Boolean, scrollState: LazyListState) {
    // At index 0 it scrolls only when forced.
    if (index > 0 || forceScroll) {
        scrollState.animateScrollToItem(0)
    }
}
