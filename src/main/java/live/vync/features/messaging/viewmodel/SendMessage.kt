/*
 * Sends a message through the repository and tracks the outcome for the client-side entry keyed by
 * clientMessageId. On success, that chat's UI state takes the server result; an error response or
 * exception marks the entry failed.
 */
package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import app.chat.merge.AppHelpers
import java.util.concurrent.CancellationException
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.MessageType
internal suspend fun ChatViewModel.sendMessage(
    chatId: String,
    senderId: String,
    text: String,
    messageType: MessageType,
    mediaUrl: String,
    metadata: Map<String, Any>,
    clientMessageId: String
) {
    try {
        // Set here and cleared in finally, so the flag resets on success, error, exception and
        // cancellation alike.
        _isSendingMessage.value = true
        when (val result = messagingRepository.sendMessage(chatId, senderId, text, messageType, mediaUrl, metadata)) {
            is NetworkSuccess -> {
                // Skips the update if the user has switched chats during the send, so one chat's
                // result is never written into another chat's state.
                if (chatId == activeChatId) {
                    val currentState = _uiState.value
                    // In any other UI state the server result is dropped.
                    if (currentState is ChatUiState.Success) {
                        _uiState.value = AppHelpers.replaceMessage(currentState, clientMessageId, result.data)
                    }
                }
            }
            is EmptyResult -> Unit
            is ApiError2 -> {
                // Only this branch also passes the error on to handleSendRefusal.
                markMessageFailed(clientMessageId)
                handleSendRefusal(result)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being reported and
        // marking the message failed.
        throw e
    } catch (e: Exception) {
        Timber.tag("ChatViewModel")
        ErrorReporter.report()
        markMessageFailed(clientMessageId)
    } finally {
        _isSendingMessage.value = false
    }
}
