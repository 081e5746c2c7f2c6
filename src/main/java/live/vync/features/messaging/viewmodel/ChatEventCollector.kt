/*
 * Routes values from many different flows into one chat view model, with the branch chosen by the
 * fixed eventKind and the value cast to that branch's expected type. Branches read and write
 * shared view model state: uiState, activeConversationId, currentUserId, pendingMessageIds and the
 * translation fields. Most branches drop events whose conversation is not the active one. They
 * edit uiState only while it is UiState.Success, and several skip the write when the new state
 * equals the old one. Read receipts for incoming messages are sent at once while RealtimeGate is
 * open; otherwise their ids wait in pendingMessageIds until the screen reaches RESUMED.
 */
package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import realtime.RealtimeGate
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.translation.MessageTranslations
import live.vync.features.auth.models.User
import live.vync.features.livestream.chat.MessageSortComparator
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.vync.features.messaging.send.SendToken
import live.social.features.messaging.websocket.CallEvent
import live.social.features.messaging.websocket.MessageRequestEvent
import live.social.features.messaging.websocket.MessageUpdatedEvent

/**
 * eventKind is fixed for the collector's lifetime, so every value goes through the same branch.
 * The source flow must emit the type that branch casts to, or emit throws ClassCastException.
 */
internal class ChatEventCollector(
    private val viewModel: ChatViewModel,
    private val eventKind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (eventKind) {
            0 -> {
                // A null user or a user without an id ends the call with nothing changed.
                val user = value as User?
                val userId = user?.id ?: return
                // Re-emitting the same user does not reconnect; connectAs runs only when the id
                // actually changes.
                if (viewModel.currentUserId == userId) return
                viewModel.currentUserId = userId
                viewModel.connectAs(userId)
            }
            1 -> {
                // The pair is read as (messageId, conversationId), in that order.
                val (messageId, conversationId) = value as Pair<String, String>
                if (conversationId != viewModel.activeConversationId) return
                try {
                    viewModel.messagingRepository.deleteMessageLocal(messageId)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    Timber.tag("ChatViewModel")
                    ErrorReporter.report()
                }
                val state = viewModel.uiState.value as? UiState.Success ?: return
                val newState = state.withoutMessage(messageId)
                if (newState != state) viewModel.uiState.value = newState
            }
            2 -> {
                val lifecycleState = value as Lifecycle.State
                // Only RESUMED counts; any lower lifecycle state leaves notifications and pending
                // receipts alone.
                if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val conversationId = viewModel.activeConversationId ?: return
                    // These ids are the incoming messages collected by branch 5 while RealtimeGate
                    // was closed. toList copies them before clear, so the list that was sent is
                    // not emptied.
                    val pendingIds = viewModel.pendingMessageIds
                    viewModel.conversationNotifications.dismiss(conversationId)
                    if (pendingIds.isNotEmpty()) {
                        viewModel.readReceipts.send(viewModel.viewModelScope, conversationId, pendingIds.toList())
                        pendingIds.clear()
                    }
                }
            }
            // The emitted value is ignored; any emission triggers the reconcile.
            3 -> viewModel.reconcileFailedMessages()
            4 -> {
                val completion = value as SendToken.Completion
                // The conversation check runs before the subtype dispatch, so no completion from
                // another conversation changes state.
                if (completion.conversationId != viewModel.activeConversationId) return
                when (completion) {
                    is SendToken.Completion.Ok -> {
                        val state = viewModel.uiState.value as? UiState.Success ?: return
                        // Swaps the optimistic message under tempId for the confirmed message.
                        val newState = state.replaceMessage(completion.tempId, completion.message)
                        if (newState != state) viewModel.uiState.value = newState
                    }
                    is SendToken.Completion.Failed -> {
                        // The message is marked failed whether or not an error is attached;
                        // handleSendRefusal runs only for a non-null error.
                        viewModel.markMessageFailed(completion.tempId)
                        completion.error?.let { viewModel.handleSendRefusal(it) }
                    }
                    is SendToken.Completion.Cancelled -> {
                        val state = viewModel.uiState.value as? UiState.Success ?: return
                        val newState = state.removeMessage(completion.tempId)
                        if (newState != state) viewModel.uiState.value = newState
                    }
                }
            }
            5 -> {
                val message = value as Message
                if (message.conversationId != viewModel.activeConversationId) return
                val state = viewModel.uiState.value as? UiState.Success ?: return
                // A message already in the list is ignored, so it is not sorted in twice or
                // acknowledged twice.
                if (state.messages.any { it.id == message.id }) return
                viewModel.uiState.value = state.copy(
                    messages = (state.messages + message)
                        .distinctBy { it.id }
                        .sortedWith(MessageSortComparator.Default),
                )
                // Only messages from other users need read receipts.
                if (message.senderId != viewModel.currentUserId) {
                    if (RealtimeGate.isOpen()) {
                        // Batches the waiting ids with the new one. For example, pending [m1] plus
                        // new m2 sends [m1, m2] in one call and leaves the pending list empty.
                        val ids = viewModel.pendingMessageIds.toList() + message.id
                        viewModel.pendingMessageIds.clear()
                        viewModel.readReceipts.send(viewModel.viewModelScope, message.conversationId, ids)
                    } else {
                        viewModel.pendingMessageIds.add(message.id)
                    }
                }
            }
            6 -> {
                val conversationId = value as String
                // Events for other conversations are ignored.
                if (conversationId == viewModel.activeConversationId) viewModel.refreshConversationDetail()
            }
            7 -> {
                val event = value as MessageRequestEvent
                if (event.conversationId != viewModel.activeConversationId) return
                // Only the exact string "declined" emits a scroll event; any other request state
                // refreshes the conversation detail.
                if (event.requestState == "declined") {
                    viewModel.scrollToEvents.tryEmit(Unit)
                } else {
                    viewModel.refreshConversationDetail()
                }
            }
            8 -> {
                val event = value as MessageUpdatedEvent
                if (event.conversationId != viewModel.activeConversationId) return
                val state = viewModel.uiState.value as? UiState.Success ?: return
                // An edit for a message not in the loaded list is dropped.
                if (state.messages.none { it.id == event.messageId }) return
                viewModel.uiState.value = state.copy(
                    messages = state.messages.map { message ->
                        if (message.id == event.messageId) {
                            // A null content keeps the old text, while editedAt is copied from the
                            // event as is, even when null.
                            message.copy(
                                content = event.content ?: message.content,
                                isEdited = true,
                                editedAt = event.editedAt,
                            )
                        } else {
                            message
                        }
                    },
                )
            }
            9 -> {
                val (userId, conversationId, isTyping) = value as Triple<String, String, Boolean>
                if (conversationId != viewModel.activeConversationId) return
                val state = viewModel.uiState.value as? UiState.Success ?: return
                val current = state.typingUsers
                // Removing a user who is not typing leaves the collection equal, so no state write
                // happens.
                val updated = if (isTyping) current + userId else current - userId
                if (updated != current) viewModel.uiState.value = state.copy(typingUsers = updated)
            }
            10 -> {
                val (messageId, reaction) = value as Pair<String, MessageReaction>
                // Matches by message id only, with no conversation check; every other message is
                // returned unchanged.
                viewModel.reduceAndCache { message ->
                    if (message.id == messageId) {
                        message.copy(reactions = message.reactions + reaction)
                    } else {
                        message
                    }
                }
            }
            11 -> {
                val (conversationId, messageId, userId) = value as Triple<String, String, String>
                // Removes every reaction by that user on the matching message, and requires both
                // the message id and the conversation id to match.
                viewModel.reduceAndCache { message ->
                    if (message.id == messageId && message.conversationId == conversationId) {
                        message.copy(reactions = message.reactions.filterNot { it.userId == userId })
                    } else {
                        message
                    }
                }
            }
            12 -> {
                val (conversationId, messageId, readBy) = value as Triple<String, String, List<String>>
                if (conversationId != viewModel.activeConversationId) return
                // readBy replaces the message's previous list entirely.
                viewModel.reduceAndCache { message ->
                    if (message.id == messageId) message.copy(readBy = readBy) else message
                }
            }
            13 -> {
                val (userId, isOnline) = value as Pair<String, Boolean>
                val state = viewModel.uiState.value as? UiState.Success ?: return
                val conversation = state.conversation ?: return
                val otherUser = conversation.otherUser ?: return
                // Presence is applied only to the conversation's other user, and only when the
                // online flag actually changes.
                if (otherUser.id != userId || otherUser.isOnline == isOnline) return
                viewModel.uiState.value = state.copy(
                    conversation = conversation.copy(otherUser = otherUser.copy(isOnline = isOnline)),
                )
            }
            14 -> {
                val event = value as CallEvent
                val eventConversationId = event.call.conversationId ?: return
                val activeConversationId = viewModel.activeConversationId ?: return
                // Blank ids are ignored, and the id comparison below ignores case.
                if (eventConversationId.isBlank() || activeConversationId.isBlank()) return
                if (!eventConversationId.equals(activeConversationId, ignoreCase = true)) return
                // Joined, invited and left refresh the active call; canceled and ended clear it;
                // other event types are ignored.
                when (event.type) {
                    "call_participant_joined" -> {
                        viewModel.refreshActiveCall(eventConversationId)
                    }
                    "call_invited" -> {
                        viewModel.refreshActiveCall(eventConversationId)
                    }
                    "call_canceled" -> {
                        viewModel.callController.activeCall.value = null
                    }
                    "call_participant_left" -> {
                        viewModel.refreshActiveCall(eventConversationId)
                    }
                    "call_ended" -> {
                        viewModel.callController.activeCall.value = null
                    }
                }
            }
            else -> {
                // This branch toggles auto-translation; emitting the same flag twice changes
                // nothing beyond the stored value.
                val enabled = value as Boolean
                val wasEnabled = viewModel.autoTranslateEnabled
                // inFlight is captured before anything is cleared, and this same collection is
                // emptied at the end of the branch.
                val inFlight = viewModel.translationInFlight
                viewModel.autoTranslateEnabled = enabled
                when {
                    // On enable, translation starts for the messages that are currently visible.
                    enabled && !wasEnabled -> viewModel.onMessagesVisible(viewModel.visibleMessages)
                    !enabled && wasEnabled -> {
                        // Disabling cancels every running translation job before the scope is
                        // replaced.
                        viewModel.translationScope.cancel()
                        // New job under the view model's job so translations can start again later.
                        val vmJob = viewModel.viewModelScope.coroutineContext[Job]
                        // The new SupervisorJob is a child of the view model job, so clearing the
                        // view model still cancels it, and one failed translation does not cancel
                        // the others.
                        viewModel.translationScope = SupervisorJob(vmJob)
                        (viewModel.uiState.value as? UiState.Success)?.let { success ->
                            // Drop any translation state of messages that were being translated.
                            val translations = inFlight.fold(success.translations) { acc, messageId ->
                                if (acc.translations[messageId] == null && messageId !in acc.inFlight) {
                                    // Ids with no translation entry and no in-flight mark leave
                                    // acc as is. For example, with inFlight {m1} and m1 in either
                                    // map, the result drops m1 from both.
                                    acc
                                } else {
                                    MessageTranslations(
                                        acc.translations - messageId,
                                        acc.inFlight - messageId,
                                    )
                                }
                            }
                            viewModel.uiState.value = success.copy(translations = translations)
                        }
                        // Translation tracking is reset only after the UI state has been updated.
                        viewModel.translatedIds.clear()
                        inFlight.clear()
                    }
                }
            }
        }
    }
}
