/*
 * Decodes raw data bytes from a participant as UTF-8 text and hands the string to the manager's
 * realtime message handler; a decoding exception ends the call without passing anything on.
 */
package live.vync.features.cylara.chat

import live.social.features.cylara.chat.CylaRaChatManager
import io.livekit.android.room.participant.RemoteParticipant
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope

internal class HandleIncomingDataAction(
	private val data: ByteArray,
	private val manager: CylaRaChatManager,
	private val participant: RemoteParticipant?
) {

	suspend operator fun invoke(scope: CoroutineScope) {
		val messageString = try {
			String(data, Charsets.UTF_8)
		} catch (error: Exception) {
			return
		}
		participant?.identity
		manager.handleRealtimeMessage(messageString)
	}
}
