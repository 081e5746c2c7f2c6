/*
 * Runs a two-way voice session over an OkHttp WebSocket. start() reads the stored access token,
 * launches the playback engine and its monitor, then opens the socket. startMicCapture() streams
 * 16 kHz mic PCM as binary frames unless the session is paused or muted. Incoming audio items are
 * drained in order from the unbounded audioChunks channel into an AudioTrack, after about 200 ms
 * of pre-buffering. On AudioEnd the monitor is armed and emits ListeningState once the playback
 * head reaches playbackEndPosition. The coroutines share state through volatile flags, and close()
 * runs at most once to tear everything down and cancel the scope.
 */
package live.vync.core.voice

import live.vync.core.network.ServerAddress
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.vync.core.storage.StorageManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString.Companion.toByteString
import timber.log.Timber

// Live voice-call session.
// OkHttp WebSocket, AudioRecord capture, AudioTrack playback, echo cancellation, chunk playback engine.
class LiveVoiceSessionImpl
    @Inject
    constructor(
        private val httpClient: OkHttpClient,
        private val storageManager: StorageManager,
    ) : VoiceAction {
        // Assigned in start() and nulled in close(); a null socket makes capture drop frames
        // silently.
        private var webSocket: WebSocket? = null
        // With replay = 1, a new collector gets the latest event at once; tryEmit fails rather
        // than suspends once the 64 extra slots are full, so such events are dropped.
        private val events =
            MutableSharedFlow<VoiceEvent>(
                replay = 1,
                extraBufferCapacity = 64,
            )
        val eventFlow: SharedFlow<VoiceEvent> = events.asSharedFlow()
        // The SupervisorJob keeps one failing child, such as capture, from cancelling the playback
        // coroutines.
        internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Never reset, so only the first start() call does anything, even when that call bails out
        // early.
        private val started = AtomicBoolean(false)
        internal val closed = AtomicBoolean(false)
        internal var captureJob: Job? = null
        private var playbackJob: Job? = null
        private var playbackMonitorJob: Job? = null
        // Unbounded, so senders never suspend; closing it in close() ends the engine's for-loop
        // once it drains.
        internal val audioChunks = Channel<AudioPayload>(Channel.UNLIMITED)

        @Volatile internal var paused = false

        // While true, captured mic frames are discarded; it is cleared when playback finishes or
        // is interrupted.
        @Volatile private var muted = false

        // Compared with the track's playback head in frames; interrupts reset it to 0.
        @Volatile internal var playbackEndPosition = 0L

        @Volatile private var playbackActive = false
        private var audioTrack: AudioTrack? = null
        private var echoCanceler: AcousticEchoCanceler? = null
        private var noiseSuppressor: NoiseSuppressor? = null

        // ─── VoiceAction ─────────────────────────────────────────────────────
        fun endSession() {
            // Controlled shutdown.
            runCatching { webSocket?.send(VoiceControlFrame.json.encodeToString(VoiceControlFrame.serializer(), VoiceControlFrame(type = "end"))) }
            close(SessionEndReason.USER_ENDED)
        }

        // ─── Lifecycle ───────────────────────────────────────────────────────
        fun start(conversationId: String?) {
            if (!started.compareAndSet(false, true)) return
            emit(StateChangedEvent(VoiceCallStateEnded))
            val token = storageManager.getEncryptedString("access_token")
            // With no token, an error is emitted and nothing is launched or connected.
            if (token.isNullOrEmpty()) {
                emitError("Not signed in"); return
            }
            // The engine runs on IO because its blocking AudioTrack writes hold the thread.
            playbackJob = scope.launch(Dispatchers.IO) { playbackEngine() }
            // Playback completion monitor: polls every 40 ms and resumes LISTENING
            // once the playback head crosses the last queued buffer's end position.
            playbackMonitorJob = scope.launch(Dispatchers.Default) { playbackMonitor() }
            val base =
                ServerAddress.resolve(API_BASE_URL)
                    .replace("https://", "wss://")
                    .replace("http://", "ws://")
                    .trimEnd('/') + "/llm/voice"
            // The id is appended as given, with no URL encoding.
            val url = if (conversationId.isNullOrEmpty()) base else "$base?conversation_id=$conversationId"
            val request =
                Request
                    .Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            // The listener gets this session; the socket connects asynchronously after this
            // returns.
            webSocket = httpClient.newWebSocket(request, VoiceSocketListener(this))
        }

        fun close(reason: SessionEndReason) {
            if (!closed.compareAndSet(false, true)) return
            // The jobs are cancelled first, then the channel is closed so an engine suspended in
            // receive leaves its loop.
            captureJob?.cancel()
            playbackJob?.cancel()
            playbackMonitorJob?.cancel()
            audioChunks.close()
            // Each release is wrapped separately so one failure does not skip the rest.
            runCatching { echoCanceler?.release() }
            runCatching { noiseSuppressor?.release() }
            // Pausing and flushing discards queued audio before the track is released.
            runCatching {
                audioTrack?.pause()
                audioTrack?.flush()
                audioTrack?.release()
            }
            audioTrack = null
            // Code 1000 is the WebSocket normal-closure status.
            runCatching { webSocket?.close(1000, null) }
            webSocket = null
            // Emitted before scope.cancel(); the flow does not depend on the scope, so collectors
            // still get SessionEnded.
            emit(StateChangedEvent(SessionEnded(reason)))
            scope.cancel()
        }

        fun emit(event: VoiceEvent) {
            // Non-suspending, so callable from any thread or listener callback; a failed emit is
            // ignored.
            events.tryEmit(event)
        }

        fun emitError(message: String) {
            emit(StateChangedEvent(ErrorState(message)))
        }

        // ─── Mic capture (AudioRecord, 16kHz mono PCM S16LE) ─────────────────
        fun startMicCapture() {
            // Runs on IO because record.read blocks until data is ready.
            captureJob = scope.launch(Dispatchers.IO) { captureMic() }
        }

        private fun CoroutineScope.captureMic() {
            val minBuffer = AudioRecord.getMinBufferSize(16000, 16, 2)
            // A non-positive result means the parameters or device are unsupported.
            if (minBuffer <= 0) {
                emitError("Microphone unavailable"); return
            }
            // Twice the minimum gives the recorder headroom between reads.
            val bufferSize = minBuffer * 2
            val record =
                runCatching {
                    @Suppress("MissingPermission")
                    AudioRecord(
                        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                        16000,
                        16,
                        2,
                        bufferSize,
                    )
                }.getOrNull()
            // Any state other than 1 counts as failure, and a record that was constructed is
            // released before returning.
            if (record == null || record.state != 1) {
                record?.release(); emitError("Microphone unavailable"); return
            }
            // Echo cancellation and noise suppression are attached to the record's audio session,
            // so they act on this mic input.
            val sessionId = record.audioSessionId
            if (AcousticEchoCanceler.isAvailable()) {
                // create may throw or return null; either way the field stays null.
                echoCanceler = runCatching { AcousticEchoCanceler.create(sessionId)?.apply { setEnabled(true) } }.getOrNull()
            }
            if (NoiseSuppressor.isAvailable()) {
                noiseSuppressor = runCatching { NoiseSuppressor.create(sessionId)?.apply { setEnabled(true) } }.getOrNull()
            }
            val buffer = ByteArray(bufferSize)
            try {
                record.startRecording()
                while (isActive) {
                    val n = record.read(buffer, 0, bufferSize)
                    // Frames read while paused or muted are dropped, not queued; a read of zero or
                    // an error code sends nothing.
                    if (n > 0 && !paused && !muted) {
                        // Only the first n bytes are copied into a new ByteString, so reusing
                        // buffer on the next read is fine.
                        webSocket?.send(buffer.toByteString(0, n))
                    }
                }
            } catch (e: Throwable) {
                Timber.tag("LiveVoiceSession").w(e, "Mic capture failed")
            } finally {
                // stop and release are guarded separately so a failed stop still releases the
                // recorder.
                runCatching { record.stop() }
                runCatching { record.release() }
            }
        }

        // ─── Playback engine + monitor (PCM S16LE, 24kHz mono).
        // WebSocket delivers raw PCM bytes. We buffer frames until 4800 samples (~200 ms @ 24 kHz)
        // accumulate before the first write, then stream every subsequent frame directly.
        // Head progress is read from AudioTrack.getPlaybackHeadPosition() by the monitor coroutine.
        private suspend fun flushBuffer(
            track: AudioTrack,
            stream: java.io.ByteArrayOutputStream,
        ) {
            // Calling play() before writing lets playback start as soon as the flushed bytes land.
            track.play()
            val data = stream.toByteArray()
            stream.reset()
            // Blocks until every byte is queued in the track.
            if (data.isNotEmpty()) track.write(data, 0, data.size, AudioTrack.WRITE_BLOCKING)
        }

        private suspend fun playbackEngine() {
            val sampleRate = 24000
            val minBuf = AudioTrack.getMinBufferSize(sampleRate, 4, 2)
            val track =
                runCatching {
                    AudioTrack.Builder()
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build(),
                        )
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setSampleRate(sampleRate)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .build(),
                        )
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(maxOf(minBuf, sampleRate * 2 * 6 / 10))
                        .build()
                }.getOrNull()
            // On failure the engine returns without draining the channel.
            if (track == null) {
                emitError("Audio output unavailable"); return
            }
            // Published so the monitor and close() can reach the track.
            audioTrack = track
            val pre = java.io.ByteArrayOutputStream() // pre-buffer before first write
            // 24000 * 2 / 5 = 9600 bytes, i.e. 4800 samples or 200 ms.
            val preBufferBytes = sampleRate * 2 / 5 // ~200 ms @ 24 kHz S16LE mono
            var streaming = false
            try {
                // Suspends while the channel is empty; ends once it is closed and drained.
                for (item in audioChunks) {
                    when (item) {
                        is AudioChunk -> {
                            if (!streaming) {
                                // Still pre-buffering.
                                pre.write(item.data)
                                // For example, with 3200-byte chunks, the third chunk brings pre
                                // to 9600 bytes and triggers the flush.
                                if (pre.size() >= preBufferBytes) {
                                    // Threshold reached — start playback and flush buffer.
                                    flushBuffer(track, pre)
                                    streaming = true
                                }
                            } else {
                                // Already streaming — write directly.
                                track.write(item.data, 0, item.data.size, AudioTrack.WRITE_BLOCKING)
                            }
                        }
                        is AudioEnd -> {
                            // A reply shorter than the threshold is still played.
                            if (!streaming && pre.size() > 0) {
                                // Flush tail that didn't reach threshold.
                                flushBuffer(track, pre)
                            }
                            // Reset so the next reply pre-buffers again.
                            streaming = false
                            // Arms the monitor, which waits for the head to reach
                            // playbackEndPosition.
                            playbackActive = true
                        }
                        is AudioInterrupt -> {
                            // Pausing and flushing drops any audio still queued in the track.
                            runCatching {
                                track.pause()
                                track.flush()
                            }
                            pre.reset()
                            playbackEndPosition = 0L
                            streaming = false
                            // Disarms the monitor so no ListeningState is emitted for the
                            // discarded audio.
                            playbackActive = false
                            muted = false
                            // Restarted so writes after the interrupt are heard.
                            runCatching { track.play() }
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                Timber.tag("LiveVoiceSession").w("Playback engine stopped: ${e.message}")
            }
        }

        // Post-playback head watcher: poll every 40 ms and resume LISTENING once
        // the playback head crosses the end position of the last queued buffer.
        private suspend fun CoroutineScope.playbackMonitor() {
            while (isActive) {
                // Completion is detected with up to 40 ms of lag.
                delay(40)
                if (playbackActive) {
                    val track = audioTrack
                    if (track != null) {
                        val head = track.playbackHeadPosition.toLong()
                        // For example, with end 48000 and head 47040, the difference is 960, so it
                        // keeps waiting; once the head reaches 48000 it switches to listening. An
                        // end position of 0 fires on the next tick.
                        if (playbackEndPosition - head <= 0L) {
                            playbackActive = false
                            muted = false
                            emit(StateChangedEvent(ListeningState))
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Passed through ServerAddress.resolve before the scheme swap in start().
             */
            private const val API_BASE_URL = "https://api.voice-chat.example/api/v1/"
        }
    }
