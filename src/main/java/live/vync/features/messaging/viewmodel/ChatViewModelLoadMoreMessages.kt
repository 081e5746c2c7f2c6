/*
 * Loads the page before the given message, and clears the loading-more flag even when that fails.
 */
package live.vync.features.messaging.viewmodel

internal suspend fun ChatViewModel.loadMoreMessages(conversationId: String, before: String) {
        try {
            collectMessagesPage(conversationId, false, before, null)
        } finally {
            _loadingMore = false
        }
    }
