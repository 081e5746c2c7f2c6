/*
 * Deletes a chat message optimistically. The message is first removed locally under the manager's
 * mutex, and the repository call then runs with the mutex released. The mutex is then taken again
 * to either filter the id out or put the removed message back. The mapped repository outcome is
 * returned to the caller.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.repository.CylaRaRepository
internal class DeleteMessageAction(
	private val manager: CylaRaChatManager,
	private val repository: CylaRaRepository,
	private val roomId: String,
	private val messageId: String
) {

	suspend operator fun invoke(scope: CoroutineScope): DeleteResult {
		val mutex = manager.mutex
		mutex.lock(null)
		// Declared outside both locked blocks so the restore step can reach it.
		var removedMessage: CylaRaMessage? = null
		try {
			// Remove optimistically; restored below if the server call fails.
			val removal = manager.messageStore.removeMessage(messageId, manager.messages)
			removedMessage = removal.second
			manager.replaceMessages(removal.first)
		} finally {
			mutex.unlock(null)
		}
		// The mutex is not held during the network call, so the last step re-reads
		// manager.messages rather than reusing the earlier list.
		val result = try {
			CylaRaMappers.mapError(repository.deleteChatMessage(roomId, messageId))
		} catch (error: CancellationException) {
			throw error
		} catch (error: Exception) {
			Timber.tag("CylaRaChatManager")
			ErrorReporter.reportError()
			DeleteResult.FAILED
		}
		mutex.lock(null)
		try {
			// Only DELETED filters the id out again; any other result hands removedMessage to
			// updateMessage.
			val updatedMessages = if (result == DeleteResult.DELETED) {
				manager.messageStore.filterOut(
					messageId,
					manager.messages
				)
			} else {
				manager.messageStore.updateMessage(manager.messages, messageId, removedMessage)
			}
			manager.replaceMessages(updatedMessages)
		} finally {
			mutex.unlock(null)
		}
		return result
	}
}
