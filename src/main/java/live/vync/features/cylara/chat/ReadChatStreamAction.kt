/*
 * Reads a whole text stream, joins its chunks with no separator and passes the text to the
 * manager's realtime handler; an exception while reading or handling is reported instead of
 * propagated.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.datastream.incoming.TextStreamReceiver
import kotlinx.coroutines.CoroutineScope
class ReadChatStreamAction(
	private val receiver: TextStreamReceiver,
	private val manager: CylaRaChatManager,
	private val roomId: String
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		try {
			manager.handleRealtimeMessage(receiver.readAll().joinToString(""))
		} catch (error: Exception) {
			Timber.tag("CylaRaChatManager")
			ErrorReporter.reportError()
		}
	}
}
