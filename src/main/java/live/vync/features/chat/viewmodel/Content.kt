package live.vync.features.chat.viewmodel

import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.models.Conversation

/**
 * Loaded chat screen state, replaced by copy on every change. findLatestActiveThinking only
 * considers entries that are still thinking and whose message is not in messages. Among those it
 * takes the largest startedAtMillis, and the first in map order on ties. Example: active entries
 * started at 100 and 250, neither in messages, gives the 250 one.
 */
data class Content(
    val conversations: List<Conversation> = emptyList(),
    val activeConversationId: String? = null,
    val messages: List<ChatMessage> = emptyList(),
    val suggestions: List<String> = emptyList(),
    val isTyping: Boolean = false,
    val error: String? = null,
    /** Message IDs whose draft was discarded. */
    val discardedDraftMessageIds: Set<String> = emptySet(),
    /** Message IDs whose draft was posted. */
    val postedDraftMessageIds: Set<String> = emptySet(),
    /** Message IDs whose draft is currently being posted. */
    val postingDraftMessageIds: Set<String> = emptySet(),
    /** Conversation ID being renamed. */
    val renamingConversationId: String? = null,
    /** Whether an untitled conversation is being named. */
    val isNamingUntitled: Boolean = false,
    /**
     * Thought text the assistant generated, keyed by message ID.
     * Filled from `LLMThoughtEvent` deltas while a stream is running.
     */
    val thinking: Map<String, AssistantThinking> = emptyMap(),
) : ChatUiState {
    /**
     * The most-recently-started active thinking entry whose assistant message has NOT
     * yet appeared in [messages]. Returns null if there is no such entry.
     */
    fun findLatestActiveThinking(): AssistantThinking? =
        thinking.values
            .filter { state -> state.isThinking && messages.none { it.id == state.messageId } }
            .maxByOrNull { it.startedAtMillis }
}
