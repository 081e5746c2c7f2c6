/*
 * Scrolls the chat list to a message and highlights it. The view model must first resolve the
 * message to a data index. Then the rows are rebuilt, and the row whose id equals threadId is
 * located and shifted to its list position. Nothing happens if either lookup fails.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.MessageHighlightController
import live.vync.features.messaging.viewmodel.SuccessState

internal suspend fun jumpToMessage(
    viewModel: ChatViewModel,
    isGroupChat: Boolean,
    listState: LazyListState,
    highlightController: MessageHighlightController,
    currentId: MutableState<String?>,
    threadId: String,
    messageId: String,
) {
    val dataIndex = viewModel.resolveMessageDataIndex(threadId, messageId)
    if (dataIndex >= 0) {
        val state = viewModel.uiState.value as? SuccessState
        // The typing indicator and the anchor row take extra list positions.
        val indicatorItemCount = if (state?.typingUsers?.isNotEmpty() != true) 0 else 1
        val currentDraft = viewModel.anchorMessageId.value
        // asReversed gives a reversed view rather than a copy, so row indices follow the list's
        // item order.
        val uiMapByIndex = viewModel.buildMessageUiModels(currentId.value, currentDraft, isGroupChat).asReversed()
        val indexOfTargetMessage = uiMapByIndex.indexOfFirst { it.id == threadId }
        if (indexOfTargetMessage >= 0) {
            val draftOffset = if (currentDraft != null) uiMapByIndex.indexOfFirst { it.id == currentDraft } else -1
            // For example, with the target at row 5, someone typing and the anchor at row 2, the
            // result is 5 + 1 + 1 = 7. If the anchor were at row 6, the result would be 6.
            val adjustedIndex =
                indexOfTargetMessage + indicatorItemCount + if (draftOffset in 0..<indexOfTargetMessage) 1 else 0
            listState.animateScrollToItem(adjustedIndex)
            highlightController.highlight(threadId)
        }
    }
}
