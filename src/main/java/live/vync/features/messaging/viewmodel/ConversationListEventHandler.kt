/*
 * Reacts to messaging socket events by patching the conversation list state held in
 * ConversationListViewModel. One instance is built per event flow, and the mode fixed at
 * construction decides how each emitted value is cast and handled, so a value of the wrong type
 * fails with a ClassCastException. List edits happen only while uiState is
 * ConversationListSuccess. The new-message and conversation-updated modes re-sort the list,
 * persist the touched conversation to cache and recompute the unread total. Modes 0 and 1 launch
 * their suspending follow-ups in the view model's scope instead of running them inside emit.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import live.social.features.messaging.models.LastMessage
import live.social.features.messaging.models.Message
import live.social.features.messaging.websocket.ConversationUpdatedEvent
import live.social.features.messaging.websocket.MessageRequestEvent
import timber.log.Timber

class ConversationListEventHandler(
    private val viewModel: ConversationListViewModel,
    private val mode: Int  // selects which event flow this collector handles
) : FlowCollector<Any?> {
    /**
     * Mode 0 expects a pair and passes on only its second element, the affected user id; the
     * refresh runs in a new coroutine, so emit returns without waiting for it.
     */
    override suspend fun emit(value: Any?) { when (mode) {
        0 -> {
            val (userId, blockedOrUnblockedUserId) = value as Pair<String, String>
            Timber.tag("WS_MESSAGING").d("refreshing conversation after delete")
            viewModel.viewModelScope.launch {
                viewModel.refreshConversationAfterDeleteBlock(blockedOrUnblockedUserId)
            }
        }
        // Mode 1 removes the conversation whose id equals the emitted string from the main list,
        // the search results and the archived list. Each list changes only if its state is loaded,
        // but the cache drop is launched regardless.
        1 -> {
            val userId = value as String
            val archivedList = viewModel.archivedState
            val currentState = viewModel.uiState.value
            if (currentState is ConversationListSuccess) {
                viewModel.uiState.value =
                    currentState.copy(
                        conversations = currentState.conversations
                            .filter { it.id != userId },
                        searchResults = currentState.searchResults
                            .filter { it.id != userId }
                    )
                viewModel.recomputeUnreadTotal()
            }
            val archivedCurrent = archivedList.value
            if (archivedCurrent is ConversationsLoadedState) {
                archivedList.value =
                    archivedCurrent.copy(
                        conversations = archivedCurrent.conversations.filter { it.id != userId }
                    )
            }
            viewModel.viewModelScope.launch {
                viewModel.dropRemovedConversationFromCache(userId)
            }
        }
        // Mode 2 reloads the whole list from the start.
        2 -> { viewModel.loadConversations(refresh = true) }
        // Mode 3 sets the given conversation's unread count to 0.
        3 -> { viewModel.updateConversationUnread(0, value as String) }
        4 -> {
            val msg = value as Message
            Timber.tag("WS_MESSAGING").d("new_message received")
            Timber.tag("WS_MESSAGING").d("id: ${msg.id}")
            Timber.tag("WS_MESSAGING").d("conversationId: ${msg.conversationId}")
            Timber.tag("WS_MESSAGING").d("sender: ${msg.sender.username}")
            Timber.tag("WS_MESSAGING").d("preview: ${msg.content?.take(50)}")
            Timber.tag("WS_MESSAGING").d("updating conversation list")
            val currentState = viewModel.uiState.value
            if (currentState is ConversationListSuccess) {
                // Sets the message as the preview of its conversation. Unread grows only when
                // someone else sent it, so a count of 2 becomes 3 for an incoming message but
                // stays 2 for the user's own. If no conversation matches, the list is only
                // re-sorted and nothing is cached.
                val updated = currentState.conversations.map { conv ->
                    if (conv.id == msg.conversationId) {
                        conv.copy(
                            lastMessage = LastMessage(
                                content = msg.content,
                                createdAt = msg.createdAt,
                                senderId = msg.sender.id,
                                senderUsername = msg.sender.username,
                                senderFullName = msg.sender.fullName,
                                messageType = msg.messageType.name
                            ),
                            unreadCount = if (msg.sender.id != viewModel.currentUserId) conv.unreadCount + 1
                            else conv.unreadCount
                        )
                    } else conv
                }
                val sorted = ConversationListViewModel.sortConversations(updated)
                viewModel.uiState.value = currentState.copy(conversations = sorted)
                sorted.find { it.id == msg.conversationId }?.let { viewModel.persistConversationToCache(it) }
                viewModel.recomputeUnreadTotal()
            }
        }
        5 -> {
            // The count arrives as any Number and is truncated by toInt, so 3.0 becomes 3.
            val (conversationId, unreadCount) = value as Pair<String, Number>
            Timber.tag("WS_MESSAGING").d("message_read — conversationId: $conversationId, unreadCount: ${unreadCount.toInt()}")
            viewModel.updateConversationUnread(unreadCount.toInt(), conversationId)
        }
        6 -> {
            val env = value as ConversationUpdatedEvent
            Timber.tag("WS_MESSAGING").d("CONVERSATION_UPDATED — preview: ${env.lastMessage?.content?.take(20)}")
            val currentState = viewModel.uiState.value
            if (currentState is ConversationListSuccess) {
                // A null lastMessage in the event clears the preview, while a null unreadCount
                // keeps the existing count.
                val messagePreview = env.lastMessage?.let {
                    LastMessage(
                        content = it.content,
                        createdAt = it.createdAt,
                        senderId = it.senderId,
                        senderUsername = it.sender.username,
                        senderFullName = it.sender.fullName,
                        messageType = it.messageType,
                    )
                }
                val updated = currentState.conversations.map { conv ->
                    if (conv.id == env.conversationId) {
                        conv.copy(
                            lastMessage = messagePreview,
                            unreadCount = env.unreadCount ?: conv.unreadCount,
                        )
                    } else conv
                }
                val sorted = ConversationListViewModel.sortConversations(updated)
                viewModel.uiState.value = currentState.copy(conversations = sorted)
                sorted.find { it.id == env.conversationId }?.let { viewModel.persistConversationToCache(it) }
                viewModel.recomputeUnreadTotal()
            }
        }
        else -> { val event = value as MessageRequestEvent
            // Any mode other than 0 to 6 treats the value as a message request event and reloads
            // the list only when the request was accepted.
            if (event.requestState == "accepted") { viewModel.loadConversations(refresh = true) }
        }
    } }
}
