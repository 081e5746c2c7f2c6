package live.vync.features.messaging.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Refresh the archived count by querying the archived endpoint.
 * Uses the total count from the paginated response.
 */
internal suspend fun ConversationListViewModel.refreshArchivedCountAction() {
    val result = messagingRepository.getArchivedConversations(page = 1)
    if (result is NetworkResult.Success) {
        // On failure the previous count stays. The count is the server's total, not the size of
        // page 1.
        archivedCountState.value = result.data.count
    }
}
