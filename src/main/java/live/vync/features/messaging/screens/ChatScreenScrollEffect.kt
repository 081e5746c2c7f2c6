/*
 * Picks where to scroll the message list after it changes: to the newest item at index 0, or just
 * past the draft when the user is away from the bottom. The caller keeps the state holders across
 * runs, so each run compares against the id the previous run saved.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.GroupState
import live.vync.features.messaging.viewmodel.SuccessState

/**
 * Scrolls the message list after it changes, unless the user is away from the bottom
 * and no new latest message arrived; then records the list size and latest id.
 */
internal suspend fun scrollToLatestMessage(
    latestId: String?,
    listState: LazyListState,
    model: ChatViewModel,
    groupState: State<GroupState>,
    lastLatestId: MutableState<String?>,
    pendingScroll: MutableState<Boolean>,
    scrolledToBottom: MutableState<Boolean>,
    draftComposerId: MutableState<String>,
    itemCount: MutableIntState,
) {
    val messages = (groupState.value as? SuccessState)?.messages ?: return
    if (messages.isEmpty()) return
    val size = messages.size
    // A first run, where no previous id has been saved, never counts as a new latest message.
    val newLatest = latestId != null && lastLatestId.value != null && latestId != lastLatestId.value
    if (pendingScroll.value) scrolledToBottom.value = true
    // Scrolling is skipped only when already at the bottom and either nothing new arrived or the
    // list sits at index 5 or beyond.
    if (!(scrolledToBottom.value && (!newLatest || listState.firstVisibleItemIndex >= 5))) {
        delay(100L)
        val draftId = model.draftFlow.flow.value
        if (scrolledToBottom.value || draftId == null) {
            listState.animateScrollToItem(0)
        } else {
            val uiList = model.buildMessageUiModels(draftComposerId.value, draftId, false).asReversed()
            val flatIndex = uiList.indexOfFirst { it.id == draftId }
            if (flatIndex >= 0) {
                val typing = (model.stateFlow.flow.value as? SuccessState)?.typingUsers
                // The offset adds one for a typing row. For example, index 3 with typing users
                // gives 5, then it is clamped to the last item.
                var flatOffset = flatIndex + 1 + (if (!typing.isNullOrEmpty()) 1 else 0)
                flatOffset = flatOffset.coerceIn(0, (listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
                listState.scrollToItem(flatOffset)
            } else {
                listState.animateScrollToItem(0)
            }
        }
        scrolledToBottom.value = true
    }
    // These values are saved even when no scroll happened.
    itemCount.intValue = size
    lastLatestId.value = latestId
}
