/*
 * Collects the room's event flow with a ChatDataReceiver built from the role flags and the
 * manager, suspending for as long as the flow runs.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
internal class SetupDataReceivedFallbackAction(
	private val manager: CylaRaChatManager,
	private val isCylaRa: Boolean,
	private val isSpeaker: Boolean
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		try {
			manager.room.events.events.collect(
				ChatDataReceiver(
					isCylaRa,
					isSpeaker,
					manager
				)
			)
		} catch (error: CancellationException) {
			// Cancellation is rethrown so stopping the collecting coroutine still works; other
			// failures end collection and are reported.
			throw error
		} catch (error: Exception) {
			Timber.tag("CylaRaChatManager")
			ErrorReporter.reportError()
		}
	}
}
