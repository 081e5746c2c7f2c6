package pending

import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.ChatUiState

/**
 * Messages shown before the server has them (sends in flight) or as soon as the server pushes them.
 * Each returns the same state instance when nothing changes, so callers can skip the write.
 */
object OptimisticMessages {
    /** Adds [message], or replaces the loaded message with its id, keeping the list ordered by createdAt. */
    fun insert(state: ChatUiState.Success, message: Message): ChatUiState.Success {
        val existing = state.messages.firstOrNull { it.id == message.id }
        if (existing == message) return state
        val messages = if (existing != null) {
            state.messages.map { if (it.id == message.id) message else it }
        } else {
            (state.messages + message).sortedBy { it.createdAt }
        }
        return state.copy(messages = messages)
    }

    /** Drops the message with [messageId] (a cancelled send). */
    fun remove(state: ChatUiState.Success, messageId: String): ChatUiState.Success {
        if (state.messages.none { it.id == messageId }) return state
        return state.copy(messages = state.messages.filter { it.id != messageId })
    }
}
