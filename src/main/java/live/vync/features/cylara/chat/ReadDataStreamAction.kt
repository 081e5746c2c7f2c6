/*
 * Reads every chunk of a text stream, concatenates them and gives the result to the manager's
 * realtime handler; exceptions from reading or handling are caught and reported so they don't
 * reach the caller.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.datastream.incoming.TextStreamReceiver
import kotlinx.coroutines.CoroutineScope
class ReadDataStreamAction(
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
