/*
 * Removes each given message from local storage, one call at a time.
 */
package live.vync.features.messaging.viewmodel

internal suspend fun deleteMessagesLocally(viewModel: ChatViewModel, messageIds: Set<String>) {
        messageIds.forEach { viewModel.messagingRepository.deleteMessageLocal(it) }
    }
