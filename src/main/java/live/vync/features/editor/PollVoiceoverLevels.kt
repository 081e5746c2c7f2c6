package live.vync.features.editor

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Drive the recorder-style level meter off the MediaRecorder amplitude. */
private suspend fun VideoEditorViewModel.pollVoiceoverLevels(limitMs: Long) {
    // Monotonic clock, so elapsed time is unaffected by wall-clock changes.
    val started = SystemClock.elapsedRealtime()
    while (stateFlow.value.isRecordingVoiceover) {
        val elapsed = SystemClock.elapsedRealtime() - started
        // Amplitude 16384 maps to about 0.5.
        val level = if (voiceoverRecorder.isRecording) {
            // Safe getMaxAmplitude(): 0 on any MediaRecorder error so the level meter does not crash mid-tick.
            val amp = runCatching { voiceoverRecorder.recorder?.maxAmplitude ?: 0 }.getOrDefault(0)
            (amp / 32767f).coerceIn(0f, 1f)
        } else 0f
        stateFlow.update { it.copy(voiceoverLevel = level, voiceoverElapsedMs = elapsed) }
        // Checked after publishing, so the final elapsed value is shown before stopping.
        if (elapsed >= limitMs) {
            stopVoiceoverRecording()
            break
        }
        delay(100)
    }
}
