/*
 * Bridges an OkHttp WebSocket to the voice session. Binary frames carry 16-bit PCM audio, which
 * yields an amplitude event and is queued for playback. Text frames carry JSON control messages
 * that map to state, caption and end events. Mic capture starts when the socket opens, and error
 * or ended frames, failures and completed closes each end the session through close.
 */
package live.vync.core.voice

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import kotlin.math.sqrt

class VoiceSocketListener(
    private val session: LiveVoiceSessionImpl,
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        session.startMicCapture()
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        session.paused = true
        // Count the received 16-bit samples
        session.playbackEndPosition += bytes.size / 2

        // RMS level of the 16-bit little-endian PCM chunk, scaled and clamped to 0..1
        val amplitude = run {
            val raw = bytes.toByteArray()
            val n = raw.size / 2
            // Empty or one-byte chunks give n of 0, so amplitude is 0 with no division.
            if (n == 0) return@run 0f
            var sum = 0.0
            for (i in 0 until minOf(n, raw.size / 2)) {
                // The low byte is masked to unsigned while the high byte keeps its sign, so bytes
                // 0x00,0x80 give -32768.
                val s = ((raw[i * 2].toInt() and 0xFF) or
                        (raw[i * 2 + 1].toInt() shl 8)).toShort()
                val norm = s.toDouble() / 32768.0
                sum += norm * norm
            }
            // For example, constant samples of 8192 give norm 0.25, rms 0.25, scaled 0.75; rms
            // above about 0.333 clamps to 1.
            val rms = sqrt(sum / n)
            (rms * 3.0).coerceIn(0.0, 1.0).toFloat()
        }
        session.emit(AmplitudeEvent(amplitude))

        // Queue the raw PCM chunk without suspending.
        session.audioChunks.trySend(AudioChunk(bytes.toByteArray()))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Malformed JSON is dropped silently, and unknown types or states fall through with no
        // effect.
        val frame = runCatching {
            VoiceControlFrame.json.decodeFromString<VoiceControlFrame>(text)
        }.getOrNull() ?: return
        when (frame.type) {
            "state" -> {
                // The interrupt case queues its marker before emitting listening, while the
                // listening case only queues an end marker.
                when (frame.state) {
                    "speaking" -> session.emit(StateChangedEvent(ResponseStartedState))
                    "listening" -> session.audioChunks.trySend(AudioEnd)
                    "interrupted" -> {
                        session.audioChunks.trySend(AudioInterrupt)
                        session.emit(StateChangedEvent(ListeningState))
                    }
                }
            }
            "caption" -> if (frame.text != null) {
                session.emit(Caption(frame.text))
            }
            "user_caption" -> if (frame.text != null) {
                session.emit(UserCaption(frame.text))
            }
            "error" -> {
                // Budget and consent codes get dedicated states and others report the text;
                // unknown codes then close with USER_ENDED.
                when (frame.code) {
                    "budget_exhausted" ->
                        session.emit(StateChangedEvent(BudgetExhaustedState))
                    "consent_required" ->
                        session.emit(StateChangedEvent(ConsentRequiredState))
                    else -> session.emitError(frame.text ?: "Voice error")
                }
                session.close(EndReasonLookup.fromValue(frame.code))
            }
            "ended" -> session.close(EndReasonLookup.fromValue(frame.code))
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.tag("LiveVoiceSession").e(t, "Voice socket failure")
        ErrorReporter.report(t)
        // Reconnecting is announced only while still open, but close runs regardless.
        if (!session.closed.get()) {
            session.emit(StateChangedEvent(ReconnectingState.INSTANCE))
        }
        session.close(SessionEndReason.ERROR)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the server's close handshake with normal code 1000, after which onClosed ends
        // the session.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        session.close(SessionEndReason.USER_ENDED)
    }
}
