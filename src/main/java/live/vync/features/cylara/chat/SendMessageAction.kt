/*
 * Sends a chat message optimistically. The message is added to the manager first and then sent
 * through the repository. It is removed again by id when no repository is set, when the server
 * answers with ApiError2, or when sending throws.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.models.CylaRaMessage
internal class SendMessageAction(
	private val manager: CylaRaChatManager,
	private val message: CylaRaMessage,
	private val messageId: String,
	private val roomId: String,
	private val text: String
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		manager.addMessage(message)
		val repository = manager.repository
		if (repository == null) {
			manager.removeMessageById(messageId)
		} else {
			try {
				// NetworkSuccess and EmptyResult both return and keep the local copy; only
				// ApiError2 falls through to the removal below.
				when (repository.sendMessage(roomId, text)) {
					is NetworkSuccess -> return
					is ApiError2 -> {
						Timber.tag("CylaRaChatManager")
						ErrorReporter.reportWarning()
					}
					is EmptyResult -> return
				}
			} catch (error: Exception) {
				Timber.tag("CylaRaChatManager")
				ErrorReporter.reportError()
			}
			// The optimistic message is dropped when sending failed.
			manager.removeMessageById(messageId)
		}
	}
}
