package live.vync.features.messaging.screens

import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspends until the animated scroll to item 0 finishes.
 */
internal suspend fun scrollToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
