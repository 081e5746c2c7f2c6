/*
 * Finds the first item that is a SearchHit with the requested hitIndex and animates the list to
 * it.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.lazy.LazyListState
import app.chat.model.ChatSearchItem
import app.chat.model.SearchHit

private suspend fun scrollToSearchHit(items: List<ChatSearchItem>, hitIndex: Int, listState: LazyListState) {
    val targetIndex = items.indexOfFirst { action ->
        action is SearchHit && action.hitIndex == hitIndex
    }
    // No match gives -1, so nothing scrolls.
    if (targetIndex >= 0) listState.animateScrollToItem(targetIndex)
}
