/*
 * Sends a chat message whose optimistic copy is already listed under optimisticId. If there is no
 * repository, the API returns an error or an exception is thrown, that copy is removed. Success
 * and empty results leave the copy in place for the server echo to replace.
 */
package live.vync.features.livestream.chat

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess

suspend fun sendMessageBlock(
    manager: LivestreamChatManager,
    optimisticId: String,
    chatId: String,
    trimmed: String
) {
    val scope = manager.scope
    val removeOptimistic = removeOptimistic@{
        // The flow is republished only when something was actually removed.
        if (manager.messageList.removeAll { it.id == optimisticId }) {
            manager.messagesFlow.value = manager.messageList.toList()
        }
    }
    val repo = manager.repository ?: run {
        scope.launch { removeOptimistic() }
        return
    }
    try {
        val result = repo.sendMessage(chatId, trimmed)
        when (result) {
            is NetworkSuccess -> Unit
            is ApiError2 -> {
                Timber.tag("LivestreamChatManager")

                ErrorReporter.reportApiError()
                scope.launch { removeOptimistic() }
            }
            is EmptyResult -> Unit
        }
    } catch (e: Exception) {
        Timber.tag("LivestreamChatManager")

        ErrorReporter.reportException()
        scope.launch { removeOptimistic() }
    }
}
