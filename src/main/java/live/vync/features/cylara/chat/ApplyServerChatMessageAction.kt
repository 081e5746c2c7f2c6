/*
 * Applies one server-pushed chat message to the manager's list while holding the manager's mutex,
 * skipping any id the message store has already seen.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import kotlinx.coroutines.CoroutineScope
import live.vync.features.cylara.models.CylaRaMessage
import merge.appendMessage

internal class ApplyServerChatMessageAction(
	private val manager: CylaRaChatManager,
	private val message: CylaRaMessage
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		val mutex = manager.mutex
		mutex.lock(null)
		try {
			val messageStore = manager.messageStore
			val currentMessages = manager.messages
			// Messages already seen locally are not applied again.
			if (messageStore.seenIds.contains(message.id)) {
				return
			}
			val updatedMessages = currentMessages.appendMessage(
				message,
				manager.userId,
				manager.maxMessages
			)
			// The list is rewritten in place and a copy is published to messagesState only when
			// appending changed it.
			if (updatedMessages != currentMessages) {
				currentMessages.clear()
				currentMessages.addAll(updatedMessages)
				manager.messagesState.value = currentMessages.toList()
			}
		} finally {
			// This also runs on the early return, so the mutex is released on every path.
			mutex.unlock(null)
		}
	}
}
