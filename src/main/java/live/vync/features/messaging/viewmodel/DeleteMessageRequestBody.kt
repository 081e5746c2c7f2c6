package live.vync.features.messaging.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Declines an incoming message request. Returns `true` on success.
 */
internal suspend fun ChatViewModel.deleteMessageRequestBody(requestId: String): Boolean {
    // Any non-Success result, including Empty, counts as not deleted.
    val deleted = messagingRepository.declineMessageRequest(requestId) is NetworkResult.Success
    if (deleted) {
        scrollToEvents.tryEmit(Unit)
    }
    return deleted
}
