package live.vync.features.messaging.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Fetch the single conversation from the server and replace the
 * matching entry in the list.
 */
internal suspend fun ConversationListViewModel.refreshConversationAfterDeleteAction(conversationId: String) {
    // Any exception, cancellation included, produces a silent no-op.
    try {
        val result = messagingRepository.getConversation(conversationId)
        if (result is NetworkResult.Success) {
            val updated = result.data
            // The cache is written even when the list isn't in the Success state.
            persistConversationToCache(updated)
            val current = uiState.value
            if (current is ConversationListUiState.Success) {
                // This only replaces an entry. If the ID isn't in the list, the list is left
                // unchanged.
                val mapped = current.conversations.map { conversation ->
                    if (conversation.id == conversationId) {
                        updated
                    } else {
                        conversation
                    }
                }
                // The refreshed entry may have a different last message, so its position can
                // change.
                val sorted = mapped.sortConversations()
                uiState.value = current.copy(conversations = sorted)
                recomputeUnreadTotal()
            }
        }
    } catch (e: Exception) {
        // ignore
    }
}
