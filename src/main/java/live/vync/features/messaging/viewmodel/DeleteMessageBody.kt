package live.vync.features.messaging.viewmodel

import chatstate.removedMessage
import live.vync.core.network.NetworkResult

/** Deletes [messageId] for us or, when [forEveryone], for everyone; on success it is dropped from the loaded state. */
internal suspend fun ChatViewModel.deleteMessageBody(messageId: String, forEveryone: Boolean) {
    when (val result = messagingRepository.deleteMessage(messageId, forEveryone)) {
        is NetworkResult.Success -> {
            val current = uiState.value
            if (current is ChatUiState.Success) {
                val updated = current.removedMessage(messageId)
                // Writes back only when removedMessage returned a different instance, so an
                // unchanged state is not reassigned.
                if (updated !== current) uiState.value = updated
            }
        }
        is NetworkResult.ApiError -> {
            // The moderation text wins over the server's message, and the fixed text is used only
            // when both are null.
            val reason = result.moderationMessageFor() ?: result.message ?: "Failed to delete message"
            messageLoadRequests.emit(reason)
        }
        is NetworkResult.EmptyResult -> Unit
    }
}
