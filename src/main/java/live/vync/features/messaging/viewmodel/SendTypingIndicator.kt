/*
 * Forwards a chat's typing state straight to the repository.
 */
package live.vync.features.messaging.viewmodel

internal suspend fun ChatViewModel.sendTypingIndicator(chatId: String, isTyping: Boolean) {
    messagingRepository.sendTypingIndicator(chatId, isTyping)
}
