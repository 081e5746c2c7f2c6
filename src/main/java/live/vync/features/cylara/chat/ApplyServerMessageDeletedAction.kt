/*
 * Drops a message the server reports as deleted: under the manager's mutex, the store filters that
 * id out of the current messages and the manager's list is replaced with the result.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import kotlinx.coroutines.CoroutineScope

internal class ApplyServerMessageDeletedAction(
	private val manager: CylaRaChatManager,
	private val messageId: String
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		val mutex = manager.mutex
		mutex.lock(null)
		try {
			val messageStore = manager.messageStore
			manager.replaceMessages(messageStore.filterOut(messageId, manager.messages))
		} finally {
			mutex.unlock(null)
		}
	}
}
