/*
 * Loads archived conversations and, for non-silent loads, marks them loaded even when the load
 * throws.
 */
package live.vync.features.messaging.viewmodel

private suspend fun ConversationListViewModel.loadArchivedConversations(silent: Boolean) {
        try {
            loadArchivedConversationsInternal(silent)
        } finally {
            if (!silent) {
                archivedLoaded = true
            }
        }
    }
