package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.Message
import live.vync.core.translation.MessageTranslations

/** The open chat: [Idle] until its first page arrives, then [Success]. */
sealed class ChatUiState {
    data object Idle : ChatUiState()

    /** The loaded messages (oldest first) and the conversation they belong to. */
    data class Success(
        val messages: List<Message>,
        val conversation: Conversation?,
        val hasMore: Boolean,
        val nextCursor: String?,
        val isLoading: Boolean,
        val typingUserIds: Set<String>,
        val translations: MessageTranslations
    ) : ChatUiState()
}

/** The name the chat screens give the loaded state. */
typealias SuccessState = ChatUiState.Success
