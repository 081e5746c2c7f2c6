/*
 * Sends an edit through the repository; on success it rewrites the edited message in a loaded
 * Success state and reports success, and on an API error it reports failure and passes the result
 * to emitSendRefusal.
 */
package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.NetworkResult
import live.social.features.messaging.models.Message
/** Edits [message] to [newText] and, on success, mirrors the change into the loaded state. */
internal suspend fun ChatViewModel.editMessageBody(message: Message, newText: String) {
    when (val result = messagingRepository.editMessage(message.id, newText)) {
        is NetworkResult.Success -> {
            val current = uiState.value
            // When the state is not yet Success, the list is left as it is.
            if (current is ChatUiState.Success) {
                // Only the message whose id matches gets the new text and isEdited set; every
                // other message is kept unchanged.
                uiState.value = current.copy(messages = current.messages.map { if (it.id == message.id) it.copy(text = newText, isEdited = true) else it })
            }
            Timber.tag("ChatViewModel")
            message.id
            ErrorReporter.reportSuccess()
        }
        is NetworkResult.ApiError -> {
            Timber.tag("ChatViewModel")
            ErrorReporter.reportFailure()
            emitSendRefusal(result)
        }
        else -> Unit
    }
}
