package live.vync.features.cylara.components.organisms

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

// Scroll the chat to its latest row: animated over the whole list when chat is
// enabled or a panel is open, otherwise snapped within the first two rows.
private suspend fun scrollChatToLatest(chatEnabled: Boolean, messages: List<*>, listState: LazyListState, chatMsgsShown: MutableState<Boolean>, rightPanelsOpen: MutableState<Boolean>) {
    val followLatest = chatMsgsShown.value || rightPanelsOpen.value || chatEnabled
    // Example: 5 messages give index 4 when following, else index 1; an empty list gives -1 and no
    // scroll.
    val target = if (followLatest) messages.size else minOf(2, messages.size)
    val idx = target - 1
    if (idx >= 0) {
        if (followLatest) listState.animateScrollToItem(idx)
        else listState.scrollToItem(idx)
    }
}
