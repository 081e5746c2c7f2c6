/*
 * Applies streamed model events to the chat view model's UI state. Because it is a FlowCollector,
 * a flow of events can be collected straight into it: emit hands each value to handleEvent, which
 * branches on the event type. Stream deltas grow the trailing assistant message or start a new
 * one, and thought deltas build per-message thinking entries. Final, error, title and suggestion
 * events clear typing, close thinking, rename conversations or replace suggestions. State changes
 * are atomic updates that leave any non-Content state untouched, and every event except title
 * updates is checked against the active conversation.
 */
package live.vync.features.chat.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.models.LLMErrorEvent
import live.vync.features.chat.models.LLMEvent
import live.vync.features.chat.models.LLMFinalEvent
import live.vync.features.chat.models.LLMStreamEvent
import live.vync.features.chat.models.LLMSuggestionsEvent
import live.vync.features.chat.models.LLMThoughtEvent
import live.vync.features.chat.models.LLMTitleUpdatedEvent

/**
 * Collects [LLMEvent]s and applies them to the chat UI state.
 */
class LLMEventCollector(private val viewModel: ChatViewModel) : FlowCollector<LLMEvent> {
    override suspend fun emit(value: LLMEvent) {
        handleEvent(value)
    }

    /**
     * Applies a single LLM stream event to the UI state.
     */
    suspend fun handleEvent(event: LLMEvent) {
        when (event) {
            is LLMStreamEvent -> {
                // Ignore deltas for conversations that are no longer active.
                if (!viewModel.isActiveConversation(event.conversationId)) return
                val eventDelta = event.delta
                val capturedEventMessageId = event.messageId
                // MutableStateFlow.update can run this lambda more than once under contention, so
                // the temp ID and timestamps read inside it may differ between attempts.
                viewModel._uiState.update { current ->
                    if (current !is Content) return@update current
                    var updatedThinking = current.thinking
                    val messages = current.messages.toMutableList()
                    // With no messages at all, the delta is dropped rather than starting a first
                    // assistant message.
                    if (messages.isEmpty()) return@update current

                    // Append the delta to the trailing assistant message.
                    val lastMsg = messages.last()
                    // Example: if the list ends with assistant "Hel" and the delta is "lo", the
                    // message becomes "Hello". If it ends with a user message, a new assistant
                    // message is added instead.
                    if (lastMsg.role == "assistant") {
                        val updated = lastMsg.copy(content = lastMsg.content + eventDelta)
                        messages[messages.lastIndex] = updated
                        // The first visible text for a message ends that message's thinking entry.
                        if (updatedThinking.containsKey(lastMsg.id)) {
                            updatedThinking = viewModel.closeThinking(lastMsg.id, updatedThinking)
                        }
                    } else {
                        // Start a new assistant message: use the event's message ID unless it is
                        // blank or already taken, otherwise fall back to a time-based temp ID.
                        val resolvedId =
                            capturedEventMessageId
                                .takeIf { it.isNotBlank() && messages.none { m -> m.id == it } }
                                ?: "temp_${System.currentTimeMillis()}"
                        // Example: with an event ID of "" or one already in the list, the new
                        // message gets "temp_" plus the current millis.
                        messages += ChatMessage(
                            id = resolvedId,
                            role = "assistant",
                            content = eventDelta,
                            createdAt = System.currentTimeMillis().toString(),
                        )
                        // Close the thinking entry of the new message, or move the latest
                        // active thinking entry onto it and close that one.
                        if (updatedThinking.containsKey(resolvedId)) {
                            updatedThinking = viewModel.closeThinking(resolvedId, updatedThinking)
                        } else {
                            // This reads the pre-update state, so the new message is not yet
                            // counted. It picks the newest thinking entry that has no visible
                            // message, such as thoughts keyed by a different ID than the stream.
                            val active = current.findLatestActiveThinking()
                            if (active != null) {
                                val state = active.copy(messageId = resolvedId)
                                    .endedAt(viewModel.clock())
                                // The entry is re-keyed and ended. For example, thinking under
                                // "t1" feeding new message "m2" moves from key "t1" to "m2".
                                updatedThinking = updatedThinking - active.messageId + (resolvedId to state)
                            }
                        }
                    }
                    current.copy(messages = messages, thinking = updatedThinking)
                }
            }
            is LLMThoughtEvent -> {
                // Thoughts are also accepted when no conversation is active, unlike final and
                // suggestion events.
                viewModel._uiState.update { current ->
                    if (current !is Content) return@update current
                    // Only accept if it belongs to current view
                    if (current.activeConversationId != null &&
                        current.activeConversationId != event.conversationId
                    ) {
                        return@update current
                    }
                    // The first delta for a message ID creates the entry, with its start time
                    // taken from the view model's clock. Later deltas append to the existing
                    // entry.
                    val state =
                        (
                            current.thinking[event.messageId]
                                ?: AssistantThinking(
                                    messageId = event.messageId,
                                    startedAtMillis = viewModel.clock(),
                                )
                        ).append(event.delta)
                    current.copy(thinking = current.thinking + (event.messageId to state))
                }
            }
            is LLMFinalEvent -> {
                viewModel._uiState.update { current ->
                    if (current !is Content) return@update current
                    // This is strict equality, so a null active conversation drops final events.
                    if (current.activeConversationId != event.conversationId) return@update current
                    // Typing stops, and only the thinking entry of the event's message is closed.
                    current.copy(
                        isTyping = false,
                        thinking = viewModel.closeThinking(event.messageId, current.thinking),
                    )
                }
            }
            is LLMErrorEvent -> {
                // Ignore errors from conversations that are no longer active.
                if (!viewModel.isActiveConversation(event.conversationId)) return
                // The error is emitted before the state update and even when the state is not
                // Content.
                viewModel._events.emit(ShowError(event.error))
                viewModel._uiState.update { current ->
                    if (current !is Content) return@update current
                    // Null is passed instead of a message ID, since error events carry none here.
                    current.copy(isTyping = false, thinking = viewModel.closeThinking(null, current.thinking))
                }
            }
            is LLMTitleUpdatedEvent -> {
                // Title updates are applied whichever conversation is active.
                viewModel.updateConversationTitle(event.conversationId, event.title)
            }
            is LLMSuggestionsEvent -> {
                viewModel._uiState.update { current ->
                    if (current !is Content) return@update current
                    if (current.activeConversationId != event.conversationId) return@update current
                    // Suggestions are replaced wholesale, not merged.
                    current.copy(suggestions = event.suggestions)
                }
            }
        }
    }
}
