/*
 * Applies socket events to MessageRequestsViewModel. A pending conversation update triggers a
 * refresh, and a message request event first removes the matching request locally and then
 * refreshes, so the list changes without waiting for the server.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.social.features.messaging.websocket.ConversationUpdatedEvent
import live.social.features.messaging.websocket.MessageRequestEvent

class MessageRequestsEventHandler(
    private val viewModel: MessageRequestsViewModel,
    private val mode: Int  // 0=MessageRequestsViewModel.refresh on CONVERSATION_UPDATED pending | 1=optimistic remove on MESSAGE_REQUEST
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { when (mode) {
        0 -> {
            val event = value as ConversationUpdatedEvent
            if (event.requestState == "pending") {
                viewModel.refresh()
            }
        }
        else -> {
            val event = value as MessageRequestEvent
            val convId = event.conversationId
            // update applies the change atomically. A request not in the list leaves the state
            // untouched, and serverCount is clamped so that 0 stays 0 instead of becoming -1.
            viewModel.requestsState.update { previousState ->
                if (previousState.items.any { it.id == convId }) {
                    previousState.copy(
                        items = previousState.items.filterNot { it.id == convId },
                        isLoading = false,
                        loadFailed = false,
                        serverCount = (previousState.serverCount - 1).coerceAtLeast(0),
                    )
                } else {
                    previousState
                }
            }
            // The refresh runs even when nothing was removed.
            viewModel.refresh()
        }
    } }
}
