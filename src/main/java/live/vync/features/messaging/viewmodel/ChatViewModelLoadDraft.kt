/*
 * Restores the saved unsent draft for a conversation into the draft state.
 */
package live.vync.features.messaging.viewmodel

internal suspend fun ChatViewModel.loadDraft(conversationId: String) {
        _draft.value = messagingRepository.getDraft(conversationId)
    }
