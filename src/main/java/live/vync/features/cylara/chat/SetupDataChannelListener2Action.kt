package live.vync.features.cylara.chat

import io.livekit.android.room.datastream.incoming.TextStreamReceiver
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import reporting.ErrorReporter

internal class SetupDataChannelListener2Action(
	private val receiver: TextStreamReceiver,
	private val manager: CylaRaChatManager,
	private val roomId: String
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		try {
			// Reading or handling failures are logged and reported, then swallowed, so the
			// coroutine ends without throwing.
			manager.handleRealtimeMessage(receiver.readAll().joinToString(""))
		} catch (error: Exception) {
			AppLogger.logger.info("CylaRaChatManager")
			ErrorReporter.reportError()
		}
	}
}
