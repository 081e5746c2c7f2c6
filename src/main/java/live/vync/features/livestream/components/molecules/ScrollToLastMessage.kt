package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.lazy.LazyListState

/**
 * Jump-to-latest: animates the list to the last message, if there is one.
 */
internal suspend fun scrollToLastMessage(messages: List<*>, listState: LazyListState) {
    // An empty list has lastIndex -1, which is not a valid item index.
    if (messages.isNotEmpty()) {
        listState.animateScrollToItem(messages.lastIndex)
    }
}
