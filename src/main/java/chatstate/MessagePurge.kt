package chatstate

import live.vync.core.translation.MessageTranslations
import live.vync.features.messaging.viewmodel.ChatUiState

/** Removes a deleted message from the open chat, with its translation; the same state when it isn't loaded. */
object MessagePurge {
    fun remove(state: ChatUiState.Success, messageId: String): ChatUiState.Success {
        if (state.messages.none { it.id == messageId }) return state
        val translations = state.translations
        return state.copy(
            messages = state.messages.filter { it.id != messageId },
            translations = MessageTranslations(translations.translations - messageId, translations.inFlight - messageId)
        )
    }
}
